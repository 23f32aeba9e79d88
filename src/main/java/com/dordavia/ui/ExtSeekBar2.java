/*
 * A SeekBar that writes its value as text above the thumb while pressed, or always when
 * alwaysPrompt is set; turning showPrompt off hides the text in both cases. proportion divides the
 * shown value, so a 0..100 bar with proportion 10 shows 0.0 to 10.0.
 */
package com.dordavia.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The editor panels' value bar: while dragged (or always) it shows the value, progress /
 * proportion, over the thumb.
 */
public class ExtSeekBar2 extends SeekBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showPrompt = true;
    private boolean alwaysPrompt;
    private int proportion = 1;

    public ExtSeekBar2(Context context) {
        this(context, null);
    }

    public ExtSeekBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProportion(int proportion) {
        // Kept at least 1 so the shown value is never divided by zero.
        this.proportion = Math.max(1, proportion);
        invalidate();
    }

    public void setIsShowPrompt(boolean show) {
        showPrompt = show;
        invalidate();
    }

    public void setIsAlwayPrompt(boolean always) {
        alwaysPrompt = always;
        invalidate();
    }

    public void setProgressColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showPrompt && (alwaysPrompt || isPressed()) && getMax() > 0) {
            // Places the text at the thumb's share of the track between the paddings: progress 50
            // of 100 on a 400 px view with 20 px padding on each side gives x = 20 + 360 * 0.5 =
            // 200.
            float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * getProgress() / (float) getMax();
            // Proportion 1 shows a whole number; otherwise a float is shown, so 25 with proportion
            // 10 shows 2.5.
            String value = proportion == 1 ? String.valueOf(getProgress())
                    : String.valueOf(getProgress() / (float) proportion);
            // The baseline is set at the text size, so the text sits along the top of the view.
            canvas.drawText(value, x, textPaint.getTextSize(), textPaint);
        }
    }
}
