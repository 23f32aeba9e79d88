/*
 * Callbacks for a drag gesture: touch down, move, direction change and touch up.
 */
package app.progress;

public interface DragListener {

    void onDirectionChanged(boolean toRight, int leftTime);

    void onTouchDown();
    void onMove(int left,int width,int nowTime);

    void onTouchUp();
}
