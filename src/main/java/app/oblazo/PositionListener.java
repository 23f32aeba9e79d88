/*
 * Receives a state code, a left and top position, and an animate flag.
 */
package app.oblazo;

public interface PositionListener {

    void onPositionChanged(int state, int left, int top, boolean animation);

}
