/*
 * Draws a horizontal ruler on black with a unit every hundredth of the screen width, a short tick
 * every 5 units, a long tick every 25, a dot at 0 and an accent line at screen center. Dragging
 * shifts scrollOffset, which moves every tick; the value under the center line is minus the offset
 * over the unit width. That value goes to a ScaleScrollListener during drags and on release.
 * setCurScale moves the ruler from code, within a range read from XML attributes (0 to 100 by
 * default).
 */
package com.dordavia.ui.edit;

import androidx.annotation.Nullable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;


import com.dordavia.R;

public class HorizontalScaleView extends View {
    public String tag = "ScaleView";
    public Paint paint;
    //结束刻度
    public int maxScale;
    //开始刻度
    public int minScale;
    public int leftBound;
    public int rightBound;
    //最小刻度间隔，即两刻度之间的间隔
    public int scaleMargin;
    //当前的偏移值，等于滑过0刻度的位置的值
    public int scrollOffset;

    public Context context;

    public VelocityTracker velocityTracker;

    /**
     * Finger x at touch down; each move is measured from it together with lastScrollOffset.
     */
    public int lastTouchX;

    public int lastScrollOffset;

    public float spareFlag = 1000000;
    public float spareFloat;
    public boolean spareEnabled = false;
    //刻度线的高度
    public int scaleHeight;
    //长刻度线的高度
    public int longTickHeight;
    public int measuredWidth;
    /**
     * Display width; the ruler centers on its middle rather than on the view's width.
     */
    public int screenWidth;
    public int totalHeight;
    public int totalWidth;
    /**
     * Screen x of the first and last tick, updated on every draw.
     */
    public int firstTickX = 0;
    public int lastTickX = 0;
    public boolean spareLimit;
    public int spareOne;
    public ScaleScrollListener scrollListener;

    public HorizontalScaleView(Context context) {
        this(context, null);
    }

    public HorizontalScaleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight = wm.getDefaultDisplay().getHeight();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(getResources().getColor(R.color.white));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalScaleView);
        maxScale = a.getInteger(R.styleable.HorizontalScaleView_lf_scale_view_max, 100);
        minScale = a.getInteger(R.styleable.HorizontalScaleView_lf_scale_view_min, 0);
        // One unit per hundredth of the screen: a 1080 px screen gives 10 px per unit.
        scaleMargin = screenWidth / 100;
        scaleHeight = a.getDimensionPixelOffset(R.styleable.HorizontalScaleView_lf_scale_view_height, 20);
        a.recycle();
        longTickHeight = scaleHeight * 2;
        // With the default 0 to 100 and 10 px units this is 1000 px wide; the height is four tick
        // heights.
        totalWidth = scaleMargin * (maxScale - minScale);
        totalHeight = scaleHeight * 4;
        setLayoutParams(new ViewGroup.MarginLayoutParams(totalWidth, totalHeight));
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(getResources().getColor(R.color.black));
        setupPaint(canvas, paint);

        // The center line is drawn after the ticks so it sits on top.
        drawScale(canvas, paint);

        drawCenterIndicator(canvas, paint);
        super.onDraw(canvas);
    }

    private void setupPaint(Canvas canvas, Paint paint) {
        paint.setColor(getResources().getColor(R.color.white));
        paint.setStrokeWidth(3f);
    }

    private void drawScale(Canvas canvas, Paint paint) {
        Log.e(tag, "mScaleMargin==>" + scaleMargin + "，mScaleHeight==>" + scaleHeight);
        paint.setColor(getResources().getColor(R.color.white));
        for (int i = minScale, j = minScale; i <= maxScale; i++) {
            // Tick i sits i units right of screen center, moved by the offset: with 10 px units, a
            // 1080 px screen and offset -300, tick 30 lands at 540, under the center line.
            int xPos = scrollOffset + screenWidth / 2 + i * scaleMargin;
            if (i == minScale) {
                firstTickX = xPos;
            }
            if (i == maxScale) {
                lastTickX = xPos;
            }
            // A dot below the ticks marks value 0.
            if (i == 0) {
                paint.setColor(getResources().getColor(R.color.white));
                paint.setStrokeWidth(1f);
                canvas.drawCircle(xPos, totalHeight - scaleHeight / 3, 6, paint);
            }
            int remainder = i % 25;
            // Units not divisible by 25 get a short tick only when divisible by 5; the rest draw
            // nothing.
            if (remainder != 0) {
                paint.setAlpha(90);
                paint.setStrokeWidth(2f);
                if (i % 5 == 0 && remainder != 0) {
                    canvas.drawLine(xPos, totalHeight - scaleHeight, xPos, totalHeight - scaleHeight * 2, paint);
                }
            } else {
                // Every 25th unit gets a long tick, and j steps by 25 alongside.
                Rect rect = new Rect();
                String text = String.valueOf(j);
                paint.getTextBounds(text, 0, text.length(), rect);
                int textWidth = rect.width();
                int textHeight = rect.height();
                paint.setAlpha(100);
                paint.setColor(getResources().getColor(R.color.white));
                paint.setStrokeWidth(4f);
                // Long ticks rise twice as high as short ones from the same base line.
                canvas.drawLine(xPos, totalHeight - scaleHeight, xPos, totalHeight - scaleHeight - longTickHeight, paint);
                j = j + 25;
            }
        }
    }

    private void drawCenterIndicator(Canvas canvas, Paint paint) {
        paint.setColor(getResources().getColor(R.color.colorAccent));
        paint.setStrokeWidth(4f);
        // Same base and height as a long tick, at screen center.
        canvas.drawLine(screenWidth / 2, totalHeight - scaleHeight, screenWidth / 2, totalHeight - scaleHeight - longTickHeight, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is capped at totalHeight; width follows the parent's spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.AT_MOST));
        measuredWidth = getMeasuredWidth();
        leftBound = minScale + measuredWidth / scaleMargin / 2;
        rightBound = minScale + measuredWidth / scaleMargin / 2;
    }

    /**
     * 处理左右滑动事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //当前触摸的 x 坐标值
        int x = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = x;
                lastScrollOffset = scrollOffset;
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset is set from the drag's total displacement since touch down, not added
                // per move.
                int distance = (int) ((event.getX() - lastTouchX) + lastScrollOffset);
                scrollOffset = distance;//用上次滑动偏移量的值加上当前滑动的滑动值就是当前所有的偏移量值
                // For 0 to 100 with 10 px units the offset stays within -1000 to 0, so the center
                // value stays in range.
                if (minScale == 0) {
                    if (scrollOffset > 0) {
                        //移动到0数值左边的范围
                        scrollOffset = 0;
                    } else {
                        if (scrollOffset < -maxScale * scaleMargin) {
                            scrollOffset = -maxScale * scaleMargin;
                        }
                    }
                } else {
                    // Otherwise the offset is kept in [-max * margin, -min * margin].
                    if (scrollOffset < -maxScale * scaleMargin) {
                        //移动到最大数值右边的范围
                        scrollOffset = -maxScale * scaleMargin;
                    }
                    if (scrollOffset > -minScale * scaleMargin) {
                        //移动到最小数值左边的范围
                        scrollOffset = -minScale * scaleMargin;
                    }
                }
                if (scrollListener != null) {
                    // Reports the value under the center on every move and again on release.
                    scrollListener.onScaleChanged(currentScale());
                }
                requestLayout();//调用此方法，会重新调用 onMeasure onLayout onDraw 三个方法
                postInvalidate();//调用此方法，会重新调用 onDraw 方法
                break;
            case MotionEvent.ACTION_UP:
                if (scrollListener != null) {
                    scrollListener.onScaleChanged(currentScale());
                }
                break;
        }
        return true;
    }

    /**
     * 获取当前刻度值
     */
    private int currentScale() {
        // Integer division truncates: offset -305 with 10 px units gives 30.
        return -scrollOffset / scaleMargin;
    }

    public void setOnScrollListener(ScaleScrollListener onScrollListener) {
        this.scrollListener = onScrollListener;
    }

    public interface ScaleScrollListener {
        /**
         * Receives the value under the center line.
         */
        void onScaleChanged(int mCurrentScale);
    }

    /**
     * 设置最大刻度和最小刻度
     */
    public void setNumber(int max, int min) {
        // Changes only the drawn range and later drag limits; totalWidth and the current offset
        // keep their values.
        this.maxScale = max;
        this.minScale = min;
        invalidate();
    }

    public void setCurScale(int cur) {
        // Values outside the range are ignored, and the listener is not called.
        if (cur >= minScale && cur <= maxScale) {
            scrollOffset = -cur * scaleMargin;
            invalidate();
        }
    }
}
