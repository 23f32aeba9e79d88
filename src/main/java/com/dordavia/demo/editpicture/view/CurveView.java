/*
 * Draws one straight diagonal from the bottom-left to the top-right corner, stroked in the colour
 * of the selected channel. setType stores the channel and invalidates the view, so the new colour
 * appears on the next draw.
 */
package com.dordavia.demo.editpicture.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 色域曲线: shows the tone curve of the chosen channel (0 all, 1 red, 2 green, 3 blue).
 */
public class CurveView extends View {
    private static final int[] COLORS = {Color.WHITE, Color.RED, Color.GREEN, Color.BLUE};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int type;

    public CurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public int getType() {
        return type;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Out-of-range types are clamped: a negative value draws white and a value above 3 draws
        // blue.
        paint.setColor(COLORS[Math.max(0, Math.min(3, type))]);
        Path path = new Path();
        path.moveTo(0, getHeight());
        path.lineTo(getWidth(), 0);
        canvas.drawPath(path, paint);
    }
}
