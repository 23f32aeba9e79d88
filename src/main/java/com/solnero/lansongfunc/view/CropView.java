package com.solnero.lansongfunc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lansosdk.box.LSOSize;

/**
 * Crop frame over the video picture (the original rect, in view pixels) that the finger drags.
 * A ratio (width / height) makes it the largest centred frame of that shape; with no ratio the
 * frame is the whole picture, and in free mode a corner drag resizes it. The crop is reported as
 * fractions of the picture.
 */
public class CropView extends View {

    public static class CropInfo {
        public float startX;
        public float startY;
        public float widthPercent;
        public float heightPercent;

        public CropInfo(float startX, float startY, float widthPercent, float heightPercent) {
            this.startX = startX;
            this.startY = startY;
            this.widthPercent = widthPercent;
            this.heightPercent = heightPercent;
        }

        @Override
        public String toString() {
            return "CropInfo{" + startX + ", " + startY + ", " + widthPercent + ", " + heightPercent + "}";
        }
    }

    private final Paint paint = new Paint();
    private RectF originalRect = new RectF();
    private RectF cropRect = new RectF();
    private float lastX;
    private float lastY;
    private float ratio;
    private boolean free;
    private int corner = -1;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3f);
    }

    public void setOriginalRect(RectF rect) {
        originalRect = new RectF(rect);
        setRatio(ratio, free);
    }

    /** ratio is width / height, 0 for the whole picture; free lets a corner drag resize. */
    public void setRatio(float ratio, boolean free) {
        this.ratio = ratio;
        this.free = free;
        cropRect = new RectF(originalRect);
        if (ratio > 0) {
            if (originalRect.width() / originalRect.height() > ratio) {
                cropRect.inset((originalRect.width() - originalRect.height() * ratio) / 2, 0);
            } else {
                cropRect.inset(0, (originalRect.height() - originalRect.width() / ratio) / 2);
            }
        }
        invalidate();
    }

    public CropInfo getCropInfo() {
        float w = originalRect.width() <= 0 ? 1 : originalRect.width();
        float h = originalRect.height() <= 0 ? 1 : originalRect.height();
        return new CropInfo((cropRect.left - originalRect.left) / w, (cropRect.top - originalRect.top) / h,
                cropRect.width() / w, cropRect.height() / h);
    }

    /**
     * The crop in the coordinates of the layer before its mirror and its rotation (multiples of
     * -90, counter-clockwise) were applied.
     */
    public CropInfo getRotatedCropInfo(int rotation, boolean mirrorX, boolean mirrorY) {
        CropInfo info = getCropInfo();
        int quarterTurns = ((-rotation / 90) % 4 + 4) % 4;
        for (int i = 0; i < quarterTurns; i++) {
            info = new CropInfo(1 - info.startY - info.heightPercent, info.startX, info.heightPercent, info.widthPercent);
        }
        if (mirrorX) {
            info.startX = 1 - info.startX - info.widthPercent;
        }
        if (mirrorY) {
            info.startY = 1 - info.startY - info.heightPercent;
        }
        return info;
    }

    public LSOSize getLsoSize() {
        return new LSOSize(cropRect.width(), cropRect.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // the picture is shown centred in the player, the rects start at 0,0
        canvas.translate((getWidth() - originalRect.width()) / 2, (getHeight() - originalRect.height()) / 2);
        canvas.drawRect(cropRect, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        event.offsetLocation(-(getWidth() - originalRect.width()) / 2, -(getHeight() - originalRect.height()) / 2);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                corner = -1;
                float reach = 24 * getResources().getDisplayMetrics().density;
                for (int i = 0; free && i < 4; i++) {
                    float x = i % 2 == 0 ? cropRect.left : cropRect.right;
                    float y = i < 2 ? cropRect.top : cropRect.bottom;
                    if (Math.abs(lastX - x) < reach && Math.abs(lastY - y) < reach) {
                        corner = i;
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (corner >= 0) {
                    // the dragged corner follows the finger, inside the picture and 24 px from the other sides
                    float x = Math.max(originalRect.left, Math.min(originalRect.right, event.getX()));
                    float y = Math.max(originalRect.top, Math.min(originalRect.bottom, event.getY()));
                    if (corner % 2 == 0) cropRect.left = Math.min(x, cropRect.right - 24);
                    else cropRect.right = Math.max(x, cropRect.left + 24);
                    if (corner < 2) cropRect.top = Math.min(y, cropRect.bottom - 24);
                    else cropRect.bottom = Math.max(y, cropRect.top + 24);
                    invalidate();
                    return true;
                }
                float dx = Math.max(originalRect.left - cropRect.left, Math.min(originalRect.right - cropRect.right, event.getX() - lastX));
                float dy = Math.max(originalRect.top - cropRect.top, Math.min(originalRect.bottom - cropRect.bottom, event.getY() - lastY));
                cropRect.offset(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
