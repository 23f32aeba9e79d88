package e.y.editor.timeline;

/**
 * An MV resource; id is the engine's id once the MV is registered, else -1. The head and last
 * durations (ms) are the MV's intro and outro.
 */
public class MvItem extends LabeledItem {
    private int headDuration;
    private int lastDuration;

    public MvItem(int id, String url, String cover, String name, String localPath, long updateTime) {
        super(id, url, cover, name, localPath, updateTime);
    }

    public int getHeadDuration() {
        return headDuration;
    }

    public void setHeadDuration(int headDuration) {
        this.headDuration = headDuration;
    }

    public int getLastDuration() {
        return lastDuration;
    }

    public void setLastDuration(int lastDuration) {
        this.lastDuration = lastDuration;
    }
}
