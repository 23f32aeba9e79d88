/*
 * Fills a dark gray quarter-disc at the view's top-left corner. Straight top and right edges, each
 * cornerRadius long, meet in a small rounded corner of radius tipSize. A quarter arc of radius
 * cornerRadius closes the shape from the bottom-right point back to the origin.
 */
package com.dordavia.ui;

import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;


import com.alvaza.base.lib.utils.CoreUtils;

public class DownBgView extends View {

    public int cornerRadius = 20;
    public int tipSize = 3;
    public Paint paint = new Paint();
    public Path path;

    public DownBgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public DownBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context mContext) {
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#414141"));
        path = new Path();
        // Both sizes are written in dp as the field defaults and converted to pixels once, here.
        cornerRadius = CoreUtils.dip2px(mContext, cornerRadius);
        tipSize = CoreUtils.dip2px(mContext, tipSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // rectF bounds a circle of radius cornerRadius centered at (cornerRadius, 0), and rectFb a
        // circle of radius tipSize centered at (cornerRadius - tipSize, tipSize). arcTo angles run
        // clockwise from the positive x axis, so the first arc goes from the top to the right of
        // the small circle and the second from the bottom to the left of the large one.
        RectF rectF = new RectF(0, -cornerRadius, cornerRadius * 2, cornerRadius);
        RectF rectFb = new RectF(cornerRadius - tipSize * 2, 0, cornerRadius, tipSize * 2);
        path.moveTo(0, 0);
        path.lineTo(cornerRadius - tipSize, 0);
        path.arcTo(rectFb, -90, 90, false);
        path.lineTo(cornerRadius, cornerRadius);
        path.arcTo(rectF, 90, 90, false);
        path.close();
        canvas.drawPath(path, paint);
    }
}
