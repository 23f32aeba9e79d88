package rectification.lib.app.util;

import android.app.Activity;

/**
 * Whether a dialog may still be shown over the activity.
 */
public class ActivityAliveChecker {

    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
