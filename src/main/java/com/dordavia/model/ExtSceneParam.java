package com.dordavia.model;

import android.graphics.Color;
import android.graphics.RectF;

/**
 * A scene's background, kept as the scene's tag: a colour, a picture file or a blurred copy of the
 * media (bgBlur -1 when not blurred), plus the media's angle and place over it.
 */
public class ExtSceneParam {
    private int color = Color.WHITE;
    private float bgBlur = -1;
    private String bgPath;
    private int angle;
    private RectF mediaShowRectF;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getBgBlur() {
        return bgBlur;
    }

    public void setBgBlur(float bgBlur) {
        this.bgBlur = bgBlur;
    }

    public String getBgPath() {
        return bgPath;
    }

    public void setBgPath(String bgPath) {
        this.bgPath = bgPath;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public RectF getMediaShowRectF() {
        return mediaShowRectF;
    }

    public void setMediaShowRectF(RectF mediaShowRectF) {
        this.mediaShowRectF = mediaShowRectF;
    }
}
