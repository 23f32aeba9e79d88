/*
 * Lets a view be moved with one finger and scaled with two, applying the result through the view's
 * own translation and scale properties instead of redrawing. resize resets every transform and
 * sets the size that onMeasure reports, so it should be called before gestures begin. A gesture
 * begins in DRAG mode on the first touch and switches to ZOOM when a second pointer lands. Lifting
 * any pointer ends both modes until the next ACTION_DOWN. Scale changes are passed to the
 * registered OnLayerTouchListener.
 */
package com.solnero.lansongfunc.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class ZoomView extends View {

    public static final int DRAG = 1; //拖动
    public static final int ZOOM = 2; //缩放
    public float lastRawX, lastRawY;//最后一次触摸的原始坐标
    public float startSpan;
    public float startAngle;

    public int touchMode;
    public int contentWidth;
    public int contentHeight;

    public float scale = 1.0f;
    public float translationX;
    public float translationY;
    public float rotation;

    public OnLayerTouchListener layerListener;

    /**
     * Distance between the first two pointers; only called when at least two are down.
     */
    private float spacing(MotionEvent event) {
        final float x, y;
        x = event.getX(0) - event.getX(1);
        y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private float calcAngle(MotionEvent event) {
        double deltaX = (event.getX(0) - event.getX(1));
        double deltaY = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    public ZoomView(Context context) {
        this(context, null);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void resize(RectF original) {
        rotation = translationX = translationY = 0;
        scale = 1.0f;
        // The size is truncated to whole pixels and used directly as the measured size.
        contentWidth = (int) original.width();
        contentHeight = (int) original.height();
        Log.d("TAG", "resize() called with: original = [" + original + "]");
        setTranslationX(translationX);
        setTranslationY(translationY);
        setScaleX(scale);
        setScaleY(scale);
        setRotation(rotation);
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(contentWidth);
        int height = MeasureSpec.getSize(contentHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchMode = DRAG;
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                touchMode = ZOOM;
                startSpan = spacing(event);
                startAngle = calcAngle(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == DRAG) {
                    // Raw screen coordinates are used because the view's own coordinates shift as
                    // its translation changes, which would feed back into the delta.
                    translationX = translationX + event.getRawX() - lastRawX;
                    translationY = translationY + event.getRawY() - lastRawY;
                    setTranslationX(translationX);
                    setTranslationY(translationY);
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();

                    int centerX = (getLeft() + getRight()) / 2;
                    int centerY = (getTop() + getBottom()) / 2;
                    Log.d("TAG", "onTouchEvent() called with: event = [" + getLeft() + "]" + getTop());
                    Log.d("TAG", "onTouchEvent() called with: event = [" + centerX + "]" + centerY);
                } else if (touchMode == ZOOM) {
                    float span = spacing(event);
                    // Scale is multiplied by the ratio between consecutive spans, and startSpan is
                    // then reset, so each event applies only its own change. Example: a span going
                    // from 200 to 220 multiplies scale by 1.1.
                    scale = scale * span / startSpan;
                    startSpan = span;
                    setScaleX(scale);
                    setScaleY(scale);
                    if (layerListener != null) layerListener.onLayerScale(scale);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger clears the mode, so the remaining finger does not resume
                // dragging until a new ACTION_DOWN.
                touchMode = 0;
                break;

        }
        // The view is clickable, so the default handling keeps this view receiving the whole
        // gesture.
        return super.onTouchEvent(event);
    }

    public void setOnLayerTouchListener(OnLayerTouchListener listener) {
        this.layerListener = listener;
    }

    public interface OnLayerTouchListener {
        void onLayerScale(float scaleX);
        void onLayerReleased();
    }

}
