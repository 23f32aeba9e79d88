package com.dordavia.model;

import android.graphics.RectF;

import com.alvaza.models.caption.CaptionLiteObject;
import com.videoedit.model.TimeDataInfo;

import e.y.editor.TimeUtils;

/**
 * A drawn graffiti: its picture file and its time on the timeline (ms), shown by the engine as a
 * full-frame caption object.
 */
public class GraffitiInfo extends TimeDataInfo implements Cloneable, Comparable<GraffitiInfo> {
    private String path;
    private CaptionLiteObject liteObject;

    public GraffitiInfo(int start, int end) {
        this.id = TimeUtils.nextId();
        this.start = start;
        this.end = end;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getTimelineFrom() {
        return start;
    }

    public int getTimelineTo() {
        return end;
    }

    public void setTimelineTo(int end) {
        this.end = end;
    }

    /** Makes the engine object showing the picture over the whole frame for its time. */
    public void createObject() {
        liteObject = new CaptionLiteObject(null, path);
        liteObject.setShowRectF(new RectF(0, 0, 1, 1));
        liteObject.setTimelineRange(TimeUtils.toSeconds(start), TimeUtils.toSeconds(end));
    }

    /** The engine object at this graffiti's time: a clone (the panel's snapshot) shares it with the retimed original. */
    public CaptionLiteObject getLiteObject() {
        if (liteObject != null) {
            liteObject.setTimelineRange(TimeUtils.toSeconds(start), TimeUtils.toSeconds(end));
        }
        return liteObject;
    }

    public void updateTimeline(int start, int end) {
        this.start = start;
        this.end = end;
        if (liteObject != null) {
            liteObject.setTimelineRange(TimeUtils.toSeconds(start), TimeUtils.toSeconds(end));
        }
    }

    @Override
    public int compareTo(GraffitiInfo other) {
        return Integer.compare(start, other.start);
    }

    /** The same picture at the same time: the graffiti panel compares its list with its snapshot's copies by this. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GraffitiInfo)) {
            return false;
        }
        GraffitiInfo other = (GraffitiInfo) o;
        return id == other.id && path.equals(other.path) && start == other.start && end == other.end;
    }

    @Override
    public int hashCode() {
        return path.hashCode() * 31 + start;
    }

    @Override
    public GraffitiInfo clone() {
        try {
            return (GraffitiInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
