/*
 * Blends two ARGB colors for Android animations. Red, green and blue are interpolated in an
 * approximately linear space by raising each channel to the power 2.2 and back, while alpha is
 * interpolated directly. A shared instance is available through getInstance.
 */
package app.ui.color;

import android.animation.TypeEvaluator;
import android.graphics.Color;

public class ColorEvaluator implements TypeEvaluator<Integer> {
    public static final ColorEvaluator instance = new ColorEvaluator();

    public static ColorEvaluator getInstance() {
        return instance;
    }


    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        float startR = Color.red(startValue) / 255f;
        float startG = Color.green(startValue) / 255f;
        float startB = Color.blue(startValue) / 255f;
        float startA = Color.alpha(startValue) / 255f;

        float endR = Color.red(endValue) / 255f;
        float endG = Color.green(endValue) / 255f;
        float endB = Color.blue(endValue) / 255f;
        float endA = Color.alpha(endValue) / 255f;
        // convert from sRGB to linear
        startR = (float) Math.pow(startR, 2.2d);
        startG = (float) Math.pow(startG, 2.2d);
        startB = (float) Math.pow(startB, 2.2d);
        endR = (float) Math.pow(endR, 2.2d);
        endG = (float) Math.pow(endG, 2.2d);
        endB = (float) Math.pow(endB, 2.2d);
        // compute the interpolated color in linear space
        float a = startA + fraction * (endA - startA);
        float r = startR + fraction * (endR - startR);
        float g = startG + fraction * (endG - startG);
        float b = startB + fraction * (endB - startB);
        // convert back to sRGB in the [0..255] range
        a = a * 255f;
        r = (float) Math.pow(r, 1.0d / 2.2d) * 255f;
        g = (float) Math.pow(g, 1.0d / 2.2d) * 255f;
        b = (float) Math.pow(b, 1.0d / 2.2d) * 255f;
        // Each channel is rounded and packed as alpha, red, green, blue from the high byte down.
        return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }
}
