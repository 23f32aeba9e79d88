/*
 * Draws a time ruler with one formatted label per second. Time zero sits halfWidth from the left,
 * and labels are spaced unitWidth / zoom pixels apart, with dots and fixed extra labels between
 * them depending on zoom. Zoom is reread from CompactUiConfig.scale on each draw, while unitWidth
 * and halfWidth are fixed at construction. Labels are thinned when they would crowd, and drawing
 * stops halfWidth before the right edge of the view.
 */
package com.dordavia.ui.edit;

import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;


import com.alvaza.base.lib.utils.CoreUtils;
import com.dordavia.R;

import e.y.editor.TimeFormatter;
import e.y.editor.CompactUiConfig;
import e.y.editor.TimeUtils;

public class TimelineView extends View {
    public String tag = "TimelineView";
    /**
     * Pixels that one second spans at zoom 1.
     */
    public int unitWidth;
    public int dotRadius = 3;
    public Paint textPaint;
    /**
     * Half the screen width: the x of time zero, and also the empty margin kept at the right end.
     */
    public int halfWidth;
    public float zoom = 1f;
    public Rect textBounds = new Rect();

    public TimelineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public TimelineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context ctx) {
        unitWidth = CompactUiConfig.thumbWidth;
        zoom = CompactUiConfig.scale;
        halfWidth = CoreUtils.getMetrics().widthPixels / 2;

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(CoreUtils.dip2px(ctx, 8.f));
        textPaint.setColor(ContextCompat.getColor(ctx, R.color.time_white_50));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        zoom = CompactUiConfig.scale;
        float originX = halfWidth;

        // The width of the zero label sets the minimum spacing; a label is drawn only if it lies
        // more than twice that width past the last drawn one.
        String tmp = formatTime(TimeUtils.toMillis(0f));
        textPaint.getTextBounds(tmp, 0, tmp.length(), textBounds);
        Rect bounds = new Rect();

        float lastX = 0;
        // Runs until the next second's label would pass getWidth() - halfWidth; the first pass
        // always draws.
        for (int s = 0; ; ++s) {
            tmp = formatTime(TimeUtils.toMillis((float) s));
            textPaint.getTextBounds(tmp, 0, tmp.length(), bounds);
            final int sw = bounds.width();
            final int sh = bounds.height();

            final Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
            // Baseline that centres the text vertically in the view; the dots sit at the baseline
            // minus half the label height.
            final int baseline = getHeight() / 2 + (fm.bottom - fm.top) / 2 - fm.bottom;

            // E.g. unitWidth 60 and zoom 2 give 30 px per second; with a 40 px zero label the gap
            // must exceed 80, so only every third second, 90 px apart, gets a label.
            if (originX > lastX + textBounds.width() * 2) {
                canvas.drawText(tmp, originX, baseline, textPaint);
                // dot
                if (lastX > 0 && zoom > 0.3) {
                    float centerX = (originX + lastX) / 2f;
                    canvas.drawCircle(centerX, baseline - sh / 2, dotRadius, textPaint);
                }
                lastX = originX;
            }

            // From zoom 0.3 to 0.6 each second is split into sixths, with dots at 1, 3 and 5
            // sixths and fixed labels at 2 and 4; e.g. unitWidth 60 and zoom 0.5 make a second 120
            // px wide, so sixths are 20 px apart.
            if (zoom <= 0.6 && zoom > 0.3) {
                final float div = 6f;
                float centerX = (s + 1f / div) / zoom * unitWidth + halfWidth;
                canvas.drawCircle(centerX, baseline - sh / 2, dotRadius, textPaint);

                tmp = "10f";
                textPaint.getTextBounds(tmp, 0, tmp.length(), bounds);
                final int sw0 = bounds.width();
                final int sh0 = bounds.height();
                centerX = (s + 2f / div) / zoom * unitWidth + halfWidth;
                canvas.drawText(tmp, centerX, baseline, textPaint);
                centerX = (s + 3f / div) / zoom * unitWidth + halfWidth;
                canvas.drawCircle(centerX, baseline - sh0 / 2, dotRadius, textPaint);

                tmp = "20f";
                textPaint.getTextBounds(tmp, 0, tmp.length(), bounds);
                final int sw2 = bounds.width();
                final int sh2 = bounds.height();
                centerX = (s + 4f / div) / zoom * unitWidth + halfWidth;
                canvas.drawText(tmp, centerX, baseline, textPaint);
                centerX = (s + 5f / div) / zoom * unitWidth + halfWidth;
                canvas.drawCircle(centerX, baseline - sh2 / 2, dotRadius, textPaint);
            }

            // At zoom 0.3 or less each second is split into twelfths, with dots on the odd
            // twelfths and fixed labels on the even ones from 2 to 10.
            if (zoom <= 0.3) {
                float centerX = (1f / 12f + s * 1) / zoom * unitWidth + halfWidth;
                canvas.drawCircle(centerX, baseline - sh / 2, dotRadius, textPaint);

                tmp = "5f";
                textPaint.getTextBounds(tmp, 0, tmp.length(), bounds);
                final int sw0 = bounds.width();
                final int sh0 = bounds.height();
                centerX = (2f / 12f + s * 1) / zoom * unitWidth + halfWidth;
                canvas.drawText(tmp, centerX, baseline, textPaint);
                centerX = (3f / 12f + s * 1) / zoom * unitWidth + halfWidth;
                canvas.drawCircle(centerX, baseline - sh0 / 2, dotRadius, textPaint);

                tmp = "10f";
                textPaint.getTextBounds(tmp, 0, tmp.length(), bounds);
                final int sw1 = bounds.width();
                final int sh1 = bounds.height();
                centerX = (4f / 12f + s * 1) / zoom * unitWidth + halfWidth;
                canvas.drawText(tmp, centerX, baseline, textPaint);
                centerX = (5f / 12f + s * 1) / zoom * unitWidth + halfWidth;
                canvas.drawCircle(centerX, baseline - sh1 / 2, dotRadius, textPaint);

                tmp = "15f";
                textPaint.getTextBounds(tmp, 0, tmp.length(), bounds);
                final int sw2 = bounds.width();
                final int sh2 = bounds.height();
                centerX = (6f / 12f + s * 1) / zoom * unitWidth + halfWidth;
                canvas.drawText(tmp, centerX, baseline, textPaint);
                centerX = (7f / 12f + s * 1) / zoom * unitWidth + halfWidth;
                canvas.drawCircle(centerX, baseline - sh2 / 2, dotRadius, textPaint);

                tmp = "20f";
                textPaint.getTextBounds(tmp, 0, tmp.length(), bounds);
                final int sw3 = bounds.width();
                final int sh3 = bounds.height();
                centerX = (8f / 12f + s * 1) / zoom * unitWidth + halfWidth;
                canvas.drawText(tmp, centerX, baseline, textPaint);
                centerX = (9f / 12f + s * 1) / zoom * unitWidth + halfWidth;
                canvas.drawCircle(centerX, baseline - sh3 / 2, dotRadius, textPaint);

                tmp = "25f";
                textPaint.getTextBounds(tmp, 0, tmp.length(), bounds);
                final int sw4 = bounds.width();
                final int sh4 = bounds.height();
                centerX = (10f / 12f + s * 1) / zoom * unitWidth + halfWidth;
                canvas.drawText(tmp, centerX, baseline, textPaint);
                centerX = (11f / 12f + s * 1) / zoom * unitWidth + halfWidth;
                canvas.drawCircle(centerX, baseline - sh4 / 2, dotRadius, textPaint);
            }

            // position of the next second's label
            originX = (s + 1) / zoom * unitWidth + halfWidth;
            // Stops once the next label would fall within halfWidth of the right edge, which keeps
            // that end margin empty.
            if (originX > getWidth() - halfWidth) {
                break;
            }
        }
    }

    private String formatTime(long ms) {
        return TimeFormatter.format(ms);
    }
}
