// Stand-in for the video engine SDK (com.alvaza.utils.MiscUtils): time units and rect helpers.
package com.alvaza.utils;

import android.graphics.Rect;
import android.graphics.RectF;

public class MiscUtils {
    public static int s2ms(float seconds) {
        return Math.round(seconds * 1000);
    }

    public static float ms2s(int ms) {
        return ms / 1000f;
    }

    /** the largest centred crop of a width x height source that has the shape of frame */
    public static void fixClipRect(RectF frame, int width, int height, Rect out) {
        float ratio = frame.width() / Math.max(1e-6f, frame.height());
        int w = width, h = height;
        if (width > height * ratio) {
            w = Math.round(height * ratio);
        } else {
            h = Math.round(width / ratio);
        }
        int left = (width - w) / 2, top = (height - h) / 2;
        out.set(left, top, left + w, top + h);
    }

    /** rect scaled about its centre */
    public static RectF zoomRectF(RectF rect, float scaleX, float scaleY) {
        float w = rect.width() * scaleX, h = rect.height() * scaleY;
        return new RectF(rect.centerX() - w / 2, rect.centerY() - h / 2, rect.centerX() + w / 2, rect.centerY() + h / 2);
    }
}
