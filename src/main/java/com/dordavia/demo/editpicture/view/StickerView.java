/*
 * Keeps its own copy of the sticker list and draws each bitmap through the matrix the item builds
 * for the current view scale, with a border around the selected one. Touch moves are divided by
 * that scale before they are stored. A changed flag records adds and drags since the last setInfos
 * or clear.
 */
package com.dordavia.demo.editpicture.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import lib.editor.picture.edit.EditDataModel;
import lib.editor.picture.edit.model.StickerItem;

import java.util.ArrayList;

/**
 * 贴纸层: draws the stickers over the picture; a sticker is selected by touch and dragged.
 * Positions are kept in preview pixels and scaled to the view.
 */
public class StickerView extends View {
    /**
     * Drawing order: index 0 is drawn first, so the last item appears on top, and hit testing
     * checks it first.
     */
    private final ArrayList<StickerItem> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private EditDataModel dataModel;
    private StickerItem selected;
    private boolean changed;
    private float lastX;
    private float lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3);
    }

    public void setInfos(EditDataModel dataModel, ArrayList<StickerItem> list) {
        this.dataModel = dataModel;
        stickers.clear();
        stickers.addAll(list);
        // Resets the changed flag without touching the current selection.
        changed = false;
        invalidate();
    }

    public void addSticker(StickerItem item) {
        stickers.add(item);
        selected = item;
        changed = true;
        invalidate();
    }

    public ArrayList<StickerItem> getStickerList() {
        // Returns the held list itself, not a copy, so a caller's edits change what is drawn.
        return stickers;
    }

    public boolean hasChanged() {
        return changed;
    }

    public void cancelSelection() {
        selected = null;
        invalidate();
    }

    public void clear() {
        stickers.clear();
        selected = null;
        changed = false;
        invalidate();
    }

    private float viewScale() {
        // View pixels per preview pixel. Falls back to 1 when there is no model yet, the display
        // rect is empty or the view has no width, which also avoids dividing by zero. A 1080-wide
        // view over a 540-wide display rect gives 2.
        return dataModel == null || dataModel.getDisplayRect().isEmpty() || getWidth() == 0 ? 1f
                : getWidth() / dataModel.getDisplayRect().width();
    }

    private RectF bounds(StickerItem item, float s) {
        // The bitmap's rectangle mapped through the item's matrix; for a rotated item this is the
        // axis-aligned box around it.
        Matrix m = item.getMatrix(s);
        RectF r = new RectF(0, 0, item.getBitmap().getWidth(), item.getBitmap().getHeight());
        m.mapRect(r);
        return r;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float s = viewScale();
        for (StickerItem item : stickers) {
            canvas.drawBitmap(item.getBitmap(), item.getMatrix(s), null);
            if (item == selected) {
                canvas.drawRect(bounds(item, s), borderPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float s = viewScale();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each press starts with no selection, then tests from the topmost sticker down
                // and stops at the first hit.
                selected = null;
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (bounds(stickers.get(i), s).contains(event.getX(), event.getY())) {
                        selected = stickers.get(i);
                        break;
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                // Returning false when nothing is hit lets the press reach the views below, and
                // this view then gets no more events from that gesture.
                return selected != null;
            case MotionEvent.ACTION_MOVE:
                if (selected != null) {
                    // Turns the finger's move from view pixels back into preview pixels; at scale
                    // 2, a 10-pixel drag moves the sticker by 5.
                    selected.setX(selected.getX() + (event.getX() - lastX) / s);
                    selected.setY(selected.getY() + (event.getY() - lastY) / s);
                    lastX = event.getX();
                    lastY = event.getY();
                    changed = true;
                    invalidate();
                }
                return true;
            default:
                return selected != null;
        }
    }
}
