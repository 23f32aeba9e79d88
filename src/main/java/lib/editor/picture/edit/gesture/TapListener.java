package lib.editor.picture.edit.gesture;

import android.view.View;

/**
 * A single tap on a view, at view coordinates.
 */
public interface TapListener {
    void onViewTap(View view, float x, float y);
}
