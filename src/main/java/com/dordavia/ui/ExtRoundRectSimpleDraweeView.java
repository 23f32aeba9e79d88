/*
 * An ImageView that shades the part of its image still to download and, when checked, outlines it
 * in yellow.
 */
package com.dordavia.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Item thumbnail: a checked frame and the download progress (0-100) drawn over the image.
 */
public class ExtRoundRectSimpleDraweeView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private int progress = 100;

    public ExtRoundRectSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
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
        // Shades from the top by the share still missing: progress 30 on a 100 px tall view
        // darkens the top 70 px with half-transparent black. At 0 or 100, no shade is drawn.
        if (progress > 0 && progress < 100) {
            paint.setColor(0x80000000);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0, 0, getWidth(), getHeight() * (100 - progress) / 100f, paint);
            // Resets the style to stroke so the checked frame below draws as an outline, not a
            // filled block.
            paint.setStyle(Paint.Style.STROKE);
        }
        if (checked) {
            paint.setColor(Color.YELLOW);
            canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, paint);
        }
    }
}
