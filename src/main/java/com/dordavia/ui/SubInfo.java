/*
 * Holds one timeline-strip item, either by time (from and to in ms, with an id and a sticker's
 * text) or by position (a rect spanning the strip height). The time constructors and the position
 * constructors fill separate fields, and the copy constructor carries both. getStart, setStart,
 * getEnd and setEnd use the rect's left and right, not the times.
 */
package com.dordavia.ui;

import android.graphics.Rect;

import com.dordavia.model.StickerInfo;

/**
 * One item of the timeline strip: its time range (ms), its rect on the strip (px), id and text.
 */
public class SubInfo {
    /**
     * Left and right are x positions on the strip; top is 0 and bottom is the height, as the
     * constructors set them.
     */
    private final Rect rect = new Rect();
    private int timelineFrom;
    private int timelineTo;
    private int id;
    private String str;

    public SubInfo(int timelineFrom, int timelineTo, int id) {
        this.timelineFrom = timelineFrom;
        this.timelineTo = timelineTo;
        this.id = id;
    }

    public SubInfo(StickerInfo info) {
        this(info.getStart(), info.getEnd(), info.getId());
        str = info.getText();
    }

    /**
     * The time range stays 0 to 0 here.
     */
    public SubInfo(int startX, int endX, int height, String text, int id) {
        rect.set(startX, 0, endX, height);
        this.str = text;
        this.id = id;
    }

    public SubInfo(SubInfo sub, int height) {
        // Takes the rect's left and right from the source, but top becomes 0 and bottom the given
        // height.
        rect.set(sub.rect.left, 0, sub.rect.right, height);
        timelineFrom = sub.timelineFrom;
        timelineTo = sub.timelineTo;
        id = sub.id;
        str = sub.str;
    }

    public SubInfo clone() {
        // Passing rect.bottom keeps the same rect in a new Rect object, so edits to the copy's
        // rect don't reach this item.
        return new SubInfo(this, rect.bottom);
    }

    public Rect getRect() {
        // The live Rect, so changing it changes this item.
        return rect;
    }

    public int getStart() {
        return rect.left;
    }

    public void setStart(int x) {
        rect.left = x;
    }

    public int getEnd() {
        return rect.right;
    }

    public void setEnd(int x) {
        rect.right = x;
    }

    public int getTimelinefrom() {
        return timelineFrom;
    }

    public int getTimelineTo() {
        return timelineTo;
    }

    public void setTimeLine(int from, int to) {
        timelineFrom = from;
        timelineTo = to;
    }

    public int getId() {
        return id;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
