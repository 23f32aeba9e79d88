// Stand-in for the LanSo engine SDK (com.lansosdk.box.LSOLayer): one asset placed on the composition.
// Keeps its placement, crop, cut, mirror and background settings (nothing is drawn).
package com.lansosdk.box;

import android.graphics.RectF;

public class LSOLayer {
    final LSOAsset asset;
    /** where the layer starts on the composition's timeline */
    long startTimeUs;
    private float compScale = 1f;
    private float scaleWidth;
    private float scaleHeight;
    private float rotation;
    private boolean mirrorX;
    private boolean mirrorY;
    private boolean selected;
    private LSOLayerPosition position = LSOLayerPosition.CENTER;
    private final RectF cropPercent = new RectF(0, 0, 1, 1);
    private long cutStartUs;
    private long cutEndUs;
    private int backgroundColor;
    private LSOAsset backgroundAsset;
    private float backgroundBlurLevel;

    LSOLayer(LSOAsset asset, long startTimeUs) {
        this.asset = asset;
        this.startTimeUs = startTimeUs;
        scaleWidth = asset.width;
        scaleHeight = asset.height;
        cutEndUs = asset.durationUs;
    }

    /** length on the timeline after the cut */
    long getDurationUs() {
        return Math.max(0, cutEndUs - cutStartUs);
    }

    /** the preview's scale from composition to view pixels */
    void setCompScale(float scale) {
        compScale = scale;
    }

    public LSORect getCurrentRectInView() {
        return new LSORect(scaleWidth * cropPercent.width() * compScale, scaleHeight * cropPercent.height() * compScale);
    }

    public float getScaleWidth() {
        return scaleWidth;
    }

    public float getScaleHeight() {
        return scaleHeight;
    }

    public void setScaledValue(float width, float height) {
        scaleWidth = width;
        scaleHeight = height;
    }

    public void setScaleFactor(float factor) {
        scaleWidth = asset.width * factor;
        scaleHeight = asset.height * factor;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float angle) {
        rotation = angle;
    }

    public boolean isMirrorX() {
        return mirrorX;
    }

    public boolean isMirrorY() {
        return mirrorY;
    }

    public void setLayerMirror(boolean x, boolean y) {
        mirrorX = x;
        mirrorY = y;
    }

    public void setPosition(LSOLayerPosition position) {
        this.position = position;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setCropRectPercent(float startX, float startY, float widthPercent, float heightPercent) {
        cropPercent.set(startX, startY, startX + widthPercent, startY + heightPercent);
    }

    public void setCropRectToOriginal() {
        cropPercent.set(0, 0, 1, 1);
    }

    public void setCutDurationUs(long startUs, long endUs) {
        cutStartUs = Math.max(0, startUs);
        cutEndUs = Math.min(asset.durationUs, endUs);
    }

    public void setBackGroundColor(int color) {
        backgroundColor = color;
        backgroundAsset = null;
    }

    public void setBackGroundBitmap(LSOAsset asset) {
        backgroundAsset = asset;
    }

    public void setBackGroundBlurLevel(float level) {
        backgroundBlurLevel = level;
    }
}
