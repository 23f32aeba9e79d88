/*
 * Image view that clips its drawing to a rounded rectangle, using the corner radius from the
 * radius styleable attribute (default 0). onLayout caches the view size, and onDraw builds the
 * clip path from it on every draw.
 */
package com.dordavia.hundun.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dordavia.R;

public class RoundImageView extends AppCompatImageView {
    public float mRadius = 0;
    public float width, height;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.RoundImageView);

        // getDimension returns pixels converted from whatever unit the XML used.
        mRadius = array.getDimension(R.styleable.RoundImageView_radius, 0);

        array.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Clips only when both sides exceed the radius; e.g. a 40 by 40 view with radius 50 draws
        // unclipped, as does any view before its first layout, when width and height are still 0.
        if (width > mRadius && height > mRadius) {
            Path path = new Path();
            path.moveTo(mRadius, 0);
            path.lineTo(width - mRadius, 0);
            // Each corner is a quadratic curve with the corner point as its control point.
            path.quadTo(width, 0, width, mRadius);
            path.lineTo(width, height - mRadius);
            path.quadTo(width, height, width - mRadius, height);
            path.lineTo(mRadius, height);
            path.quadTo(0, height, 0, height - mRadius);
            path.lineTo(0, mRadius);
            path.quadTo(0, 0, mRadius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }
}
