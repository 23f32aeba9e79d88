/*
 * Provides two colour helpers: one tints a drawable through DrawableCompat, and the other blends
 * two ARGB colours linearly, channel by channel.
 */
package app.util4;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableColorUtil {


    public static Drawable tintDrawable(Drawable drawable, int color) {
        ColorStateList colorStateList = ColorStateList.valueOf(color);

        // 改变颜色的那一个
         Drawable wrapped = DrawableCompat.wrap(drawable);

        DrawableCompat.setHotspot(wrapped, 10.0f, 10.0f);
        // mutate() gives the wrapped drawable its own state, so the tint does not carry over to
        // other drawables built from the same resource.
        wrapped = wrapped.mutate();
        DrawableCompat.setTintList(wrapped, colorStateList);
        DrawableCompat.setTintMode(wrapped, PorterDuff.Mode.SRC_ATOP);
        return wrapped;
    }

    /**
     * 参数1 表示比例  0〜1   百分比
     * 参数2 表示开头颜色  color
     * 参数3 表示结尾颜色  color
     * 通过比例获取颜色
     */
    public static int blendColors(float ratio, int sourceColor, int destColor) {
        // 按 ARGB 各通道分别从开头颜色向结尾颜色插值
        int startA = sourceColor >> 24 & 0xff;
        int startR = sourceColor >> 16 & 0xff;
        int startG = sourceColor >> 8 & 0xff;
        int startB = sourceColor & 0xff;
        // Example: ratio 0.5 from 0xFF000000 to 0xFFFFFFFF keeps alpha 255 and gives each colour
        // channel 0 + (int)(255 * 0.5) = 127, so the result is 0xFF7F7F7F; the cast truncates
        // toward zero.
        return (startA + (int) (((destColor >> 24 & 0xff) - startA) * ratio)) << 24
                | (startR + (int) (((destColor >> 16 & 0xff) - startR) * ratio)) << 16
                | (startG + (int) (((destColor >> 8 & 0xff) - startG) * ratio)) << 8
                | startB + (int) (ratio * ((destColor & 0xff) - startB));
    }


}
