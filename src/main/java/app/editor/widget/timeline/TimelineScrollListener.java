package app.editor.widget.timeline;

import android.view.View;

/**
 * Scrolling of the editor's timeline: begin (a touch starts it), each change, and its end.
 * fromUser is true while a finger is on the timeline.
 */
public interface TimelineScrollListener {
    void onScrollBegin(View view, int scrollX, int scrollY, boolean fromUser);

    void onScrollProgress(View view, int scrollX, int scrollY, boolean fromUser);

    void onScrollEnd(View view, int scrollX, int scrollY, boolean fromUser);
}
