/*
 * Caches a context and the screen's pixel width and height when init runs. Before that, both sizes
 * are 0 and getContext returns null. The values stay as they are until init is called again.
 */
package app.ui.kit;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayHelper
{
    public static Context context=null;
    public static int screenWidth;
    public static int screenHeight;

    static public void init(Context context)
    {
        DisplayHelper.context = context;
        DisplayMetrics dm=context.getResources().getDisplayMetrics();
        screenWidth=dm.widthPixels;
        screenHeight=dm.heightPixels;

    }

    public static Context getContext()
    {
        return context;
    }
}
