package e.y.editor;

import android.graphics.RectF;

import com.alvaza.models.AnimationObject;
import com.alvaza.models.MediaObject;

/**
 * Places of a clip in the preview, as fractions (0..1) of the preview's size.
 */
public class AnimGeometry {

    /** The clip's show rect, or when it has none, the whole clip fitted in the preview. */
    public static RectF getShowRectF(MediaObject media, int viewWidth, int viewHeight) {
        RectF rect = media.getShowRectF();
        if (rect != null && !rect.isEmpty()) {
            return new RectF(rect);
        }
        float mediaAsp = media.getWidth() / (float) Math.max(1, media.getHeight());
        float viewAsp = viewWidth / (float) Math.max(1, viewHeight);
        if (mediaAsp > viewAsp) {
            float h = viewAsp / mediaAsp;
            return new RectF(0, (1 - h) / 2, 1, (1 + h) / 2);
        }
        float w = mediaAsp / viewAsp;
        return new RectF((1 - w) / 2, 0, (1 + w) / 2, 1);
    }

    /**
     * Moves frame i of an animation by (translateX, translateY) px of the preview and scales it
     * about its centre; returns the frame's new shown angle (its angle plus the turn).
     */
    public static float transformFrame(int i, AnimationObject frame, int translateX, int translateY,
                                       int viewWidth, int viewHeight, float angle, float frameAngle, float scale) {
        RectF r = new RectF(frame.getRectPosition());
        r.offset(translateX / (float) viewWidth, translateY / (float) viewHeight);
        float w = r.width() * scale / 2, h = r.height() * scale / 2;
        frame.setRectPosition(new RectF(r.centerX() - w, r.centerY() - h, r.centerX() + w, r.centerY() + h));
        return frameAngle + angle;
    }
}
