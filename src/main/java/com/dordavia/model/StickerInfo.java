/*
 * Stores a sticker's timeline range, style, category, placement on the preview and text style,
 * plus the engine caption objects that render it. Setters that affect what is shown (time range,
 * style, centre, scale, angle) raise the changed flag, which resetChanged lowers; the other
 * setters leave it alone. Clone and the copy constructor both go through copy, giving a sticker
 * with its own centre array and list but the same engine objects and rect.
 */
package com.dordavia.model;

import android.graphics.Color;
import android.graphics.Rect;

import com.alvaza.VirtualVideo;
import com.alvaza.models.caption.CaptionLiteObject;
import com.videoedit.model.TimeDataInfo;

import java.util.ArrayList;

import e.y.editor.timeline.EditItem;

/**
 * A sticker placed on the timeline: its time (ms), its style, and its place on the preview
 * (left/top and centre as fractions of the preview, angle, scale disf). The engine objects that
 * show it are kept in liteList.
 */
public class StickerInfo extends TimeDataInfo implements EditItem, Cloneable, Comparable<StickerInfo> {
    private String text;
    private int styleId;
    private String category;
    private String categoryName;
    /**
     * Centre as fractions of the preview, defaulting to its middle {0.5, 0.5}.
     */
    private float[] centerxy = new float[]{0.5f, 0.5f};
    private float disf = 1.0f;
    private float rotateAngle;
    private double left;
    private double top;
    private int textColor = Color.WHITE;
    private int shadowColor;
    private String ttfLocalPath;
    private float textSize;
    private Rect rectOriginal;
    private float previewAsp;
    private float parentWidth;
    private float parentHeight;
    /**
     * Raised by the shown-state setters and lowered only by resetChanged; copy does not carry it,
     * so a copy starts with it false.
     */
    private boolean changed;
    private ArrayList<CaptionLiteObject> liteList = new ArrayList<>();

    public StickerInfo() {
    }

    public StickerInfo(StickerInfo info) {
        copy(info);
    }

    private void copy(StickerInfo info) {
        id = info.id;
        start = info.start;
        end = info.end;
        text = info.text;
        styleId = info.styleId;
        category = info.category;
        categoryName = info.categoryName;
        // The centre array is cloned so moving the copy does not move the original.
        centerxy = info.centerxy.clone();
        disf = info.disf;
        rotateAngle = info.rotateAngle;
        left = info.left;
        top = info.top;
        textColor = info.textColor;
        shadowColor = info.shadowColor;
        ttfLocalPath = info.ttfLocalPath;
        textSize = info.textSize;
        rectOriginal = info.rectOriginal;
        previewAsp = info.previewAsp;
        parentWidth = info.parentWidth;
        parentHeight = info.parentHeight;
        // A new list holding the same CaptionLiteObject instances, so deleting them from the video
        // through one sticker takes them off screen for both.
        liteList = new ArrayList<>(info.liteList);
    }

    public String getText() {
        return text;
    }

    public void setTimelineRange(int start, int end) {
        this.start = start;
        this.end = end;
        changed = true;
    }

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
        changed = true;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Sets the category and its name together; this does not mark the sticker changed.
     */
    public void setCategory(String category, String categoryName) {
        this.category = category;
        this.categoryName = categoryName;
    }

    /**
     * Returns the stored array itself; writing into it moves the sticker without raising changed.
     */
    public float[] getCenterxy() {
        return centerxy;
    }

    /**
     * Keeps the caller's array rather than a copy.
     */
    public void setCenterxy(float[] centerxy) {
        this.centerxy = centerxy;
        changed = true;
    }

    public float getDisf() {
        return disf;
    }

    public void setDisf(float disf) {
        this.disf = disf;
        changed = true;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        changed = true;
    }

    public double getLeft() {
        return left;
    }

    /**
     * The boxed Double is unboxed here, so a null argument throws a NullPointerException.
     */
    public void setLeft(Double left) {
        this.left = left;
    }

    public double getTop() {
        return top;
    }

    public void setTop(Double top) {
        this.top = top;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public String getTtfLocalPath() {
        return ttfLocalPath;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setRectOriginal(Rect rect) {
        rectOriginal = rect;
    }

    public void setPreviewAsp(float asp) {
        previewAsp = asp;
    }

    /** The size (px) of the preview the sticker is placed on. */
    public void setParent(float width, float height) {
        parentWidth = width;
        parentHeight = height;
    }

    /** An engine object showing the sticker (StickerRenderer). */
    public void addLiteObject(CaptionLiteObject object) {
        liteList.add(object);
    }

    /** Takes the sticker's engine objects out of the video. */
    public void removeListLiteObject(VirtualVideo video) {
        // With a null video nothing is deleted from the engine, but the list is still emptied.
        if (video != null) {
            for (CaptionLiteObject object : liteList) {
                video.deleteSubtitleObject(object);
            }
        }
        liteList.clear();
    }

    /**
     * Forgets the engine objects without deleting them from any video.
     */
    public void recycle() {
        liteList.clear();
    }

    public void resetChanged() {
        changed = false;
    }

    @Override
    public int compareTo(StickerInfo other) {
        // Orders stickers by start time only, so two with the same start compare equal.
        return Integer.compare(start, other.start);
    }

    @Override
    public StickerInfo clone() {
        // A full copy through the copy constructor, not Object.clone.
        return new StickerInfo(this);
    }
}
