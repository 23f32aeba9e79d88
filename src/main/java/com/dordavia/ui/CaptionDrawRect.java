/*
 * Draws a closed white two-pixel outline through a list of points; setPoints replaces the points,
 * shows the view and asks for a redraw.
 */
package com.dordavia.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame drawn around a caption on the preview: the outline through its corner points.
 */
public class CaptionDrawRect extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A copy of the list, though the PointF objects themselves are shared with the caller.
     */
    private final ArrayList<PointF> points = new ArrayList<>();

    public CaptionDrawRect(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(0xFFFFFFFF);
    }

    public void setPoints(List<PointF> list) {
        points.clear();
        // A null list clears the outline; the view is still made visible.
        if (null != list) {
            points.addAll(list);
        }
        setVisibleUI(true);
        invalidate();
    }

    public void setVisibleUI(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Needs at least two points; with four corners the path runs 0 to 1 to 2 to 3, and close
        // joins 3 back to 0.
        if (points.size() > 1) {
            Path path = new Path();
            path.moveTo(points.get(0).x, points.get(0).y);
            for (int i = 1; i < points.size(); i++) {
                path.lineTo(points.get(i).x, points.get(i).y);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
