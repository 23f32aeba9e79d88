// Stand-in for the video engine SDK (com.alvaza.models.AnimationObject): a keyframe of a clip: its place
// (normalised rect, with the four corners read from it), crop, easing and filters at a time.
package com.alvaza.models;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class AnimationObject implements Cloneable {
    public enum AnimationInterpolation {
        LINEAR, ACCELERATE, DECELERATE
    }

    /** seconds */
    private final float atTime;
    private RectF rectPosition = new RectF(0, 0, 1, 1);
    private Rect clipRect;
    private AnimationInterpolation interpolation = AnimationInterpolation.LINEAR;
    private ArrayList<VisualFilterConfig> filters = new ArrayList<>();

    public AnimationObject(float atTime) {
        this.atTime = atTime;
    }

    public float getAtTime() {
        return atTime;
    }

    public RectF getRectPosition() {
        return rectPosition;
    }

    public void setRectPosition(RectF rect) {
        rectPosition = new RectF(rect);
    }

    public void setClipRect(Rect rect) {
        clipRect = rect == null ? null : new Rect(rect);
    }

    public void setAnimationInterpolation(AnimationInterpolation interpolation) {
        this.interpolation = interpolation;
    }

    public void addVisualFilterConfig(VisualFilterConfig filter) {
        filters.add(filter);
    }

    public PointF getLt() {
        return new PointF(rectPosition.left, rectPosition.top);
    }

    public PointF getRt() {
        return new PointF(rectPosition.right, rectPosition.top);
    }

    public PointF getRb() {
        return new PointF(rectPosition.right, rectPosition.bottom);
    }

    public PointF getLb() {
        return new PointF(rectPosition.left, rectPosition.bottom);
    }

    @Override
    public AnimationObject clone() {
        try {
            AnimationObject o = (AnimationObject) super.clone();
            o.rectPosition = new RectF(rectPosition);
            o.clipRect = clipRect == null ? null : new Rect(clipRect);
            o.filters = new ArrayList<>(filters);
            return o;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
