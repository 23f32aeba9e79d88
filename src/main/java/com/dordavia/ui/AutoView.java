package com.dordavia.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A tip bubble with an arrow pointing at its anchor (above or below the tip, at a fraction of its
 * width).
 */
public class AutoView extends TextView {
    private static final int ARROW = 16;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean up;
    private double arrowAt = 0.5;

    public AutoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xEE222222);
        setTextColor(0xFFFFFFFF);
    }

    /**
     * up: the tip sits above its anchor (arrow at the bottom); minWidth in dp; textRes the tip;
     * center: arrow in the middle, else at arrowAt (0..1) of the width.
     */
    public void setUpOrDown(boolean up, int minWidth, int textRes, boolean center, double arrowAt) {
        this.up = up;
        this.arrowAt = center ? 0.5 : arrowAt;
        setMinWidth((int) (minWidth * getResources().getDisplayMetrics().density));
        setText(textRes);
        setPadding(ARROW, up ? ARROW / 2 : ARROW * 3 / 2, ARROW, up ? ARROW * 3 / 2 : ARROW / 2);
    }

    /** {width, height} of the tip laid out at its wanted size. */
    public int[] getContentSize() {
        measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return new int[]{getMeasuredWidth(), getMeasuredHeight()};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float x = (float) (w * arrowAt);
        canvas.drawRect(0, up ? 0 : ARROW, w, up ? h - ARROW : h, paint);
        Path arrow = new Path();
        arrow.moveTo(x - ARROW / 2f, up ? h - ARROW : ARROW);
        arrow.lineTo(x + ARROW / 2f, up ? h - ARROW : ARROW);
        arrow.lineTo(x, up ? h : 0);
        arrow.close();
        canvas.drawPath(arrow, paint);
        super.onDraw(canvas);
    }
}
