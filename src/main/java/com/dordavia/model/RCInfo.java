package com.dordavia.model;

import android.graphics.RectF;

import com.alvaza.models.FlipType;

/**
 * A rotate/crop choice for all clips: the angle, the crop as fractions of the media (null for
 * none) and the flip.
 */
public class RCInfo {
    private final int angle;
    private final RectF clipRectF;
    private final FlipType flipType;

    public RCInfo(int angle, RectF clipRectF, FlipType flipType) {
        this.angle = angle;
        this.clipRectF = clipRectF;
        this.flipType = flipType;
    }

    public int getAngle() {
        return angle;
    }

    public RectF getClipRectF() {
        return clipRectF;
    }

    public FlipType getFlipType() {
        return flipType;
    }
}
