/*
 * Caches the screen size and status bar height in static fields and sets up how an activity's
 * window draws its status bar. initScreenSize must run before the fields are read; until then they
 * stay 0.
 */
package app.ui.kit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screen and status bar sizes, read once by AppInitializer.
 */
public class WindowUtils {
    public static int screenWidth;
    public static int screenHeight;
    public static int statusBarHeight;

    public static void initScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        statusBarHeight = getStatusBarHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own dimension by name; getIdentifier returns 0 when it does not
        // exist, giving a height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Draws the page under a transparent status bar; darkText asks for dark status bar icons.
     */
    public static void setWindowStatusBar(Activity activity, boolean fullScreen, boolean darkText) {
        Window window = activity.getWindow();
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Full screen skips the rest, so darkText has no effect in that mode.
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The status bar color below only takes effect with this flag set and the translucent flag
        // cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // Replaces all earlier system UI flags, so a call with darkText false removes light icons
        // set before.
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
