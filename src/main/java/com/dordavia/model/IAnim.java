/*
 * Holds one caption animation step as pairs of start and end values and blends them linearly by a
 * progress fraction; a caller sets the time range, angle, scale and rects, then asks for the
 * values at a given progress.
 */
package com.dordavia.model;

import android.graphics.RectF;

/**
 * One step of a caption animation on the timeline (ms): the rect, angle and scale it goes from
 * and to.
 */
public class IAnim {
    private int lineFrom, lineTo;
    private int startAngle, endAngle;
    /**
     * Both scales start at 1, so a step without setScale keeps its size at every progress.
     */
    private float startScale = 1, endScale = 1;
    private RectF startRect, endRect;

    public void setTimelineRange(int from, int to) {
        lineFrom = from;
        lineTo = to;
    }

    public int getLineFrom() {
        return lineFrom;
    }

    public int getLineTo() {
        return lineTo;
    }

    public int getDuration() {
        return lineTo - lineFrom;
    }

    public void setShowAngle(int start, int end) {
        startAngle = start;
        endAngle = end;
    }

    /**
     * Linear blend: start 0, end 90 and progress 0.5 give 45.
     */
    public float getCurrentAngle(float progress) {
        return startAngle + (endAngle - startAngle) * progress;
    }

    public void setScale(float start, float end) {
        startScale = start;
        endScale = end;
    }

    public float getScale(float progress) {
        return startScale + (endScale - startScale) * progress;
    }

    public void setShowRectangle(RectF start, RectF end) {
        // Copies both rects, so later edits to the caller's rects do not move this step;
        // getCurrentRect needs this call made first.
        startRect = new RectF(start);
        endRect = new RectF(end);
    }

    public RectF getCurrentRect(float progress) {
        return new RectF(startRect.left + (endRect.left - startRect.left) * progress,
                startRect.top + (endRect.top - startRect.top) * progress,
                startRect.right + (endRect.right - startRect.right) * progress,
                startRect.bottom + (endRect.bottom - startRect.bottom) * progress);
    }
}
