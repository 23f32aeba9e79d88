// Stand-in for the video engine SDK (com.alvaza.models.caption.CaptionLiteObject): an image caption shown
// in a normalised rect over a time range.
package com.alvaza.models.caption;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class CaptionLiteObject {
    private final String path;
    private RectF showRectF;
    private float timelineStart;
    private float timelineEnd;
    private float scale = 1f;
    /** the caption's corners in view pixels (as the app last placed them) */
    private List<PointF> points = new ArrayList<>();

    public CaptionLiteObject(Context context, String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setShowRectF(RectF rect) {
        showRectF = new RectF(rect);
    }

    /** the rect it is shown in while animated (normalised) */
    public void updateDisplayRectF(RectF rect) {
        setShowRectF(rect);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void updatePointFList(List<PointF> points) {
        this.points = new ArrayList<>(points);
    }

    public void setTimelineRange(float start, float end) {
        timelineStart = start;
        timelineEnd = end;
    }
}
