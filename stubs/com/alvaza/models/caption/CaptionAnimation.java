// Stand-in for the video engine SDK (com.alvaza.models.caption.CaptionAnimation): a caption's in/out
// animation (type, durations in seconds, zoom factors, push points).
package com.alvaza.models.caption;

import android.graphics.PointF;

public class CaptionAnimation {
    public enum CaptionAnimationType {
        MO_ANIMATION_TYPE_FADE, MO_ANIMATION_TYPE_ZOOM, MO_ANIMATION_TYPE_MOVE, MO_ANIMATION_TYPE_EXPAND
    }

    private CaptionAnimationType animationType;
    private CaptionAnimationType animationTypeOut;
    private float fadeIn;
    private float fadeOut;
    private float inDuration;
    private float outDuration;
    private float zoomIn = 1f;
    private float zoomOut = 1f;
    private PointF pushStartPointF;
    private PointF pushEndPointF;

    public CaptionAnimationType getAnimationType() {
        return animationType;
    }

    public CaptionAnimationType getAnimationTypeOut() {
        return animationTypeOut;
    }

    public float getFadeIn() {
        return fadeIn;
    }

    public float getFadeOut() {
        return fadeOut;
    }

    public float getInDuration() {
        return inDuration;
    }

    public float getOutDuration() {
        return outDuration;
    }

    public float getZoomIn() {
        return zoomIn;
    }

    public float getZoomOut() {
        return zoomOut;
    }

    public PointF getPushStartPointF() {
        return pushStartPointF;
    }

    public PointF getPushEndPointF() {
        return pushEndPointF;
    }
}
