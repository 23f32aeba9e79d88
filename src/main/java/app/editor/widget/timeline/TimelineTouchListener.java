package app.editor.widget.timeline;

/**
 * Finger down, move and up on the editor's timeline.
 */
public interface TimelineTouchListener {
    void onActionDown();

    void onActionMove();

    void onActionUp();
}
