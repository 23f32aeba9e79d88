package com.dordavia.quik;

import android.graphics.Rect;
import android.graphics.RectF;

import com.alvaza.models.MediaObject;

/**
 * Geometry helpers of the Quik styles. Rects in canvas units are fractions of the canvas (0..1).
 */
public class QuikHandler {

    /** The canvas of an aspect ratio (width / height), one unit high. */
    public static RectF canvasForRatio(float ratio) {
        return new RectF(0, 0, ratio, 1);
    }

    /** A rect in canvas units placed on the canvas. */
    public static RectF placeOnCanvas(RectF canvas, RectF r) {
        return new RectF(canvas.left + r.left * canvas.width(), canvas.top + r.top * canvas.height(),
                canvas.left + r.right * canvas.width(), canvas.top + r.bottom * canvas.height());
    }

    /** Scales the rect about its centre, in place, and returns it. */
    public static RectF scaleAboutCenter(RectF r, float scale) {
        float w = r.width() * scale, h = r.height() * scale;
        float cx = r.centerX(), cy = r.centerY();
        r.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
        return r;
    }

    /** Scales the clip rect about its centre, in place, and returns it. */
    public static Rect scaleAboutCenter(Rect r, float scale) {
        int w = Math.round(r.width() * scale), h = Math.round(r.height() * scale);
        int cx = r.centerX(), cy = r.centerY();
        r.set(cx - w / 2, cy - h / 2, cx - w / 2 + w, cy - h / 2 + h);
        return r;
    }

    /** Shows the whole media centred on a canvas of the ratio, keeping its aspect. */
    public static void fitCenter(MediaObject o, float ratio) {
        float w = (o.getWidth() / (float) Math.max(1, o.getHeight())) / ratio, h = 1;
        if (w > 1) {
            h = 1 / w;
            w = 1;
        }
        o.setShowRectF(new RectF((1 - w) / 2, (1 - h) / 2, (1 + w) / 2, (1 + h) / 2));
    }
}
