/*
 * Static access to app resources through a context supplied by setContext. Each getter calls
 * ensureResources, which requires a context. Unless setResources injected a Resources object, it
 * caches context.getResources() on first use.
 */
package app.ui.kit;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DimenRes;
import androidx.annotation.StringRes;

public class ResourceHelper
{
    public static Context context;
    public static Resources resources;

    public static void setContext(Context context)
    {
        ResourceHelper.context = context;
    }

    public static ColorStateList getColorStateList(int resId)
    {
        ensureResources();
        return resources.getColorStateList(resId);
    }

    public static int getDimensionPixelSize(@DimenRes int resId)
    {
        ensureResources();
        // Rounds the dimension up, so 10.2 px becomes 11.
        return (int) Math.ceil(resources.getDimension(resId));
    }

    public static Drawable getDrawable(int resId)
    {
        ensureResources();
        return resources.getDrawable(resId);
    }

    public static String getString(@StringRes int resId)
    {
        ensureResources();
        return resources.getString(resId);
    }

    public static void setResources (Resources resources)
    {
        ResourceHelper.resources = resources;
    }

    public static int getColor(int resId)
    {
        ensureResources();
        return resources.getColor(resId);
    }

    /**
     * 确保初始化 resources 变量
     */
    public static void ensureResources()
    {
        // This check runs even when setResources already supplied resources, so a context is
        // always required.
        if (context == null)
        {
            throw new RuntimeException("Context is null in Itn !");
        }
        // Only a null field is replaced, so calling setContext with a new context keeps the
        // Resources cached earlier.
        if (resources == null)
        {
            resources = context.getResources();
        }
    }

}
