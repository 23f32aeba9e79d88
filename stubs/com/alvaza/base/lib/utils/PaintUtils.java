// Stand-in for the video engine SDK (com.alvaza.base.lib.utils.PaintUtils): text measuring.
package com.alvaza.base.lib.utils;

import android.graphics.Paint;

public class PaintUtils {
    public static int getWidth(Paint paint, String text) {
        return (int) Math.ceil(paint.measureText(text));
    }
}
