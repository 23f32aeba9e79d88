package com.dordavia.model;

import android.graphics.PointF;

import java.util.List;

/**
 * A caption's place at one moment: its corner points, angle and scale, and how far its step is.
 */
public class IFrameParam {
    private final float progress;
    private final List<PointF> list;
    private final float angle;
    private final float scale;

    public IFrameParam(float progress, List<PointF> list, float angle, float scale) {
        this.progress = progress;
        this.list = list;
        this.angle = angle;
        this.scale = scale;
    }

    public List<PointF> getList() {
        return list;
    }

    public float getAngle() {
        return angle;
    }

    public float getScale() {
        return scale;
    }
}
