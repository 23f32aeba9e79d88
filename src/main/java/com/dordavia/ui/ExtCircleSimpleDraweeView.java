/*
 * An ImageView that, when checked, draws a ring over the image in the border colour, starting at
 * the top and running clockwise; while progress is between 1 and 99, only an arc in proportion to
 * it is drawn.
 */
package com.dordavia.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round item thumbnail: a checked ring in the border colour and the download progress (0-100)
 * drawn as an arc.
 */
public class ExtCircleSimpleDraweeView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    /**
     * Any value outside 1..99, the default 100 included, draws the full ring; in between, each
     * percent adds 3.6 degrees, so 25 gives a 90 degree arc.
     */
    private int progress = 100;
    private int borderColor = 0xFFFFFFFF;

    public ExtCircleSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setBorderWeight(int width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (checked) {
            paint.setColor(borderColor);
            // The oval is inset 2 px from each edge, and the -90 start puts the arc's beginning at
            // the top.
            canvas.drawArc(2, 2, getWidth() - 2, getHeight() - 2, -90, progress > 0 && progress < 100 ? 3.6f * progress : 360, false, paint);
        }
    }
}
