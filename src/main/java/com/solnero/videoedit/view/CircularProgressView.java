/*
 * Draws a grey full ring with a red arc over it. The arc starts at -90 degrees (the top) and
 * sweeps progress percent of 360 degrees. setProgress stores the value and invalidates, so onDraw
 * repaints with it.
 */
package com.solnero.videoedit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress (0-100).
 */
public class CircularProgressView extends View {
    public int progress;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
    }

    /**
     * The value is stored as given; onDraw turns 25 into a 90-degree sweep.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by the full 6px stroke width keeps the 3px of stroke that lies outside the arc
        // path inside the view.
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.RED);
        // Dividing by 100f keeps the sweep a float: progress 33 gives 118.8 degrees instead of an
        // integer-truncated value.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, paint);
    }
}
