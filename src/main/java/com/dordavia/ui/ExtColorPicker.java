/*
 * Splits its width into equal cells, one per colour, and draws a dot centred in each, with a
 * larger white dot behind the checked one. A finger lift picks the cell under it, checks it and
 * reports its colour and index to the listener.
 */
package com.dordavia.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of colour dots; a tap checks one and reports its colour and index. Check id -1 = none.
 */
public class ExtColorPicker extends View {
    /**
     * Empty until setColorArr is called; while it is empty, nothing is drawn and lifts are
     * ignored.
     */
    private int[] colors = new int[0];
    private int checkId = -1;
    private ColorPicker.ColorChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ExtColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorArr(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setColorListener(ColorPicker.ColorChangedListener listener) {
        this.listener = listener;
    }

    public void setCheckId(int checkId) {
        this.checkId = checkId;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (colors.length == 0) {
            return;
        }
        float cell = getWidth() / (float) colors.length;
        // Half the smaller of the cell width and the height, so dots fit either way; the check dot
        // uses 0.9 of it and the colour dot 0.7.
        float radius = Math.min(cell, getHeight()) / 2f;
        for (int i = 0; i < colors.length; i++) {
            float cx = cell * i + cell / 2f;
            if (i == checkId) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(cx, getHeight() / 2f, radius * 0.9f, paint);
            }
            paint.setColor(colors[i]);
            canvas.drawCircle(cx, getHeight() / 2f, radius * 0.7f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && colors.length > 0) {
            // Maps x to a cell: a 500 px width with 5 colours gives 100 px cells, so x 250 is
            // index 2. A lift beyond the right edge gives an index of at least the array length,
            // which the check below drops.
            int index = (int) (event.getX() / (getWidth() / (float) colors.length));
            if (index >= 0 && index < colors.length) {
                setCheckId(index);
                if (listener != null) {
                    listener.onColorChanged(colors[index], index);
                }
            }
            // Calling performClick on the lift keeps click handling and accessibility working for
            // a view that overrides onTouchEvent.
            performClick();
        }
        // Consumes every event so the lift that follows a down is delivered here.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
