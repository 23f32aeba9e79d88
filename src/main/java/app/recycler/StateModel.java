package app.recycler;

/**
 * State of a list's state row: 1 loading, 2/3/7 error, 4 content; on the load-more row 2 is no
 * more and 5 more.
 */
public class StateModel {
    public int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
