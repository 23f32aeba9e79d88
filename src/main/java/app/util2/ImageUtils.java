/*
 * Tints a Drawable through DrawableCompat, tints a Bitmap into a new copy, draws a Drawable onto a
 * white-backed bitmap, and blends two ARGB colors linearly. The methods are independent and keep
 * no state.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.content.res.ColorStateList;

import androidx.core.graphics.drawable.DrawableCompat;

public class ImageUtils {

    /**
     * 给图像加上颜色过滤效果
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        ColorStateList colorStateList = ColorStateList.valueOf(color);
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setHotspot(wrappedDrawable, 10, 10);
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        final Drawable mutableDrawable = wrappedDrawable.mutate();
        DrawableCompat.setTintList(mutableDrawable, colorStateList);
        // SRC_ATOP paints the tint only where the drawable already has pixels, so its shape is
        // kept.
        DrawableCompat.setTintMode(mutableDrawable, PorterDuff.Mode.SRC_ATOP);
        return mutableDrawable;
    }

    /**
     * 给图像加上颜色过滤效果
     */
    public static Bitmap tintBitmap(Bitmap bitmap, int tintColor) {
        if (bitmap == null) {
            return null;
        }
        // Draws into a new bitmap of the same size and config; the input bitmap is not changed.
        Bitmap retBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(retBitmap);
        Paint paint = new Paint();
        // SRC_IN keeps each source pixel's alpha and replaces its color with tintColor, which
        // gives a solid silhouette.
        paint.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return retBitmap;

    }


    /**
     * 把drawable转换成Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Intrinsic sizes must be positive, because createBitmap rejects zero or negative
        // dimensions.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);

        Canvas canvas = new Canvas(bitmap);
        canvas.save();
        // The white fill is clipped to leave a 10-pixel strip at the left and right edges, which
        // keep the bitmap's initial zero value; save and restore limit the clip to this fill, so
        // the drawable is drawn over the full area.
        canvas.clipRect(new Rect(10, 0, w - 10, h));
        canvas.drawColor(Color.WHITE);
        canvas.restore();

        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Interpolates each ARGB channel from startColor towards endColor by ratio.
     */
    public static int blendColors(float ratio, int startColor, int endColor) {

        // The cast truncates toward zero: ratio 0.5 from 0xFF000000 to 0xFFFFFFFF gives r = 0 +
        // (int)(255*0.5) = 127, so 0xFF7F7F7F. Ratio 0 returns startColor and ratio 1 returns
        // endColor.
        final int a0 = (startColor >> 24) & 0xFF;
        final int r0 = (startColor >> 16) & 0xFF;
        final int g0 = (startColor >> 8) & 0xFF;
        final int b0 = startColor & 0xFF;

        int a = a0 + (int) ((((endColor >> 24) & 0xFF) - a0) * ratio);
        int r = r0 + (int) ((((endColor >> 16) & 0xFF) - r0) * ratio);
        int g = g0 + (int) ((((endColor >> 8) & 0xFF) - g0) * ratio);
        int b = b0 + (int) (ratio * ((endColor & 0xFF) - b0));

        return a << 24 | r << 16 | g << 8 | b;
    }
}
