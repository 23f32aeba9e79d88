package app.editor.util;

import android.view.View;

/**
 * View helpers of the editor panels.
 */
public class ViewUtils {

    /** The view's top-left corner on the screen, {x, y}. */
    public static int[] locationOf(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }
}
