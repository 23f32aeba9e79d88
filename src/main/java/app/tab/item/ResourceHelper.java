/*
 * Resolves colors, strings, drawables and dimensions through a Context and Resources held in
 * static fields shared across the process. The Context must be set before any getter runs.
 * Resources is taken from that Context on first use unless setResources supplied it earlier.
 */
package app.tab.item;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DimenRes;
import androidx.annotation.StringRes;

public class ResourceHelper {
    public static Context context;
    public static Resources resources;

    public static void setContext(Context context) {
        ResourceHelper.context = context;
    }

    public static void setResources(Resources r) {
        ResourceHelper.resources = r;
    }

    /**
     * Throws whenever context is null, even if resources was set directly; once resources is
     * cached, a later setContext does not replace it.
     */
    public static void ensureResources() {
        if (context == null) {
            throw new RuntimeException("Context is null in Itn !");
        }

        if (resources == null) {
            resources = context.getResources();
        }
    }

    public static ColorStateList getColorStateList(int colorStateListId) {
        ensureResources();
        return resources.getColorStateList(colorStateListId);
    }

    public static String getStringById(@StringRes int resId) {
        ensureResources();
        return resources.getString(resId);
    }

    public static int getColorById(int color) {
        ensureResources();
        return resources.getColor(color);
    }

    public static Drawable getDrawableById(int id) {
        ensureResources();
        return resources.getDrawable(id);
    }

    public static int getDimensionPixels(@DimenRes int size) {
        ensureResources();
        // Rounds the float pixel size up, so 10.2 px becomes 11 and 10.0 stays 10.
        return (int) Math.ceil(resources.getDimension(size));
    }

}
