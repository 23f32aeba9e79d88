/*
 * Draws white drag handles at the middle of the view's edges. With showHorizontal, short segments
 * sit at the left and right edges on the vertical center; with showVertical, they sit at the top
 * and bottom edges on the horizontal center. Both setters redraw at once.
 */
package com.dordavia.ui;

import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;


import com.alvaza.base.lib.utils.CoreUtils;

/**
 * 拖动边框线view
 */

public class DragBorderLineView extends View {
    /**
     * Handle length in pixels; the constructor replaces the 20 default with 25 dp.
     */
    public int handleLength = 20;
    public Paint paint;
    public boolean showHorizontal = false;
    public boolean showVertical = false;

    public DragBorderLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(10);
        handleLength = CoreUtils.dpToPixel(25);
    }

    public void setShowHorizontal(boolean showHorizontal) {
        this.showHorizontal = showHorizontal;
        invalidate();
    }

    public void setShowVertical(boolean showVertical) {
        this.showVertical = showVertical;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (showHorizontal) {
            // The centers use integer division, so for an odd height such as 101 the lines sit at
            // 50, not at 50.5.
            canvas.drawLine(0, getHeight() / 2, handleLength, getHeight() / 2, paint);
            canvas.drawLine(getWidth() - handleLength, getHeight() / 2, getWidth(), getHeight() / 2, paint);
        }
        if (showVertical) {
            canvas.drawLine(getWidth() / 2, 0, getWidth() / 2, handleLength, paint);
            canvas.drawLine(getWidth() / 2, getHeight() - handleLength, getWidth() / 2, getHeight(), paint);
        }
    }
}
