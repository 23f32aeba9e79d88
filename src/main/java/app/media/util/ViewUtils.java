/*
 * Switches a view between VISIBLE and INVISIBLE and logs each call; INVISIBLE keeps the view's
 * layout space.
 */
package app.media.util;

import android.util.Log;
import android.view.View;

public class ViewUtils {
    public static void setViewVisible(View view, boolean visible) {
        Log.d("TAG", "setVisibility() called with: view = [" + view + "], visibility = [" + visible + "]");
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
