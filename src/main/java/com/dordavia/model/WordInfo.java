/*
 * Bundles what one caption word needs: its engine caption and animation, its time, outline points,
 * angle and scale, and the animation steps built for it. Only the angle and the step list can
 * change after construction.
 */
package com.dordavia.model;

import android.graphics.PointF;

import com.alvaza.models.caption.CaptionAnimation;
import com.alvaza.models.caption.CaptionLiteObject;

import java.util.List;

/**
 * One caption word on the timeline (ms): its engine caption, its animation, its corner points,
 * angle and scale (disf), and the animation steps built for it.
 */
public class WordInfo {
    private final CaptionLiteObject captionObject;
    private final CaptionAnimation captionAnimation;
    private final float start, end;
    /**
     * Kept by reference; the caller's list is not copied.
     */
    private final List<PointF> listPointF;
    private final float disf;
    private float rotateAngle;
    /**
     * Null until setAnimList is called.
     */
    private List<IAnim> animList;

    /**
     * Takes rotateAngle before disf, the reverse of their field order.
     */
    public WordInfo(CaptionLiteObject captionObject, CaptionAnimation captionAnimation, float start, float end,
                    List<PointF> listPointF, float rotateAngle, float disf) {
        this.captionObject = captionObject;
        this.captionAnimation = captionAnimation;
        this.start = start;
        this.end = end;
        this.listPointF = listPointF;
        this.rotateAngle = rotateAngle;
        this.disf = disf;
    }

    public CaptionLiteObject getCaptionObject() {
        return captionObject;
    }

    public CaptionAnimation getCaptionAnimation() {
        return captionAnimation;
    }

    public float getStart() {
        return start;
    }

    public float getEnd() {
        return end;
    }

    public List<PointF> getListPointF() {
        return listPointF;
    }

    public float getDisf() {
        return disf;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public List<IAnim> getAnimList() {
        return animList;
    }

    /**
     * Stores the given list itself; later edits to it show through getAnimList.
     */
    public void setAnimList(List<IAnim> animList) {
        this.animList = animList;
    }
}
