// Stand-in for the video engine SDK (com.alvaza.models.caption.CaptionLiteObject): an image caption shown
// in a normalised rect over a time range.
package com.alvaza.models.caption;

import android.content.Context;
import android.graphics.RectF;

public class CaptionLiteObject {
    private final String path;
    private RectF showRectF;
    private float timelineStart;
    private float timelineEnd;

    public CaptionLiteObject(Context context, String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setShowRectF(RectF rect) {
        showRectF = new RectF(rect);
    }

    public void setTimelineRange(float start, float end) {
        timelineStart = start;
        timelineEnd = end;
    }
}
