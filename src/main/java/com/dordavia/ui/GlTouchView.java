/*
 * Feeds each touch first to a scale detector and, when no pinch is in progress, to a gesture
 * detector. It forwards what they recognise to the ViewHandler: taps, double taps, flings as four
 * swipe directions, and pinch begin, change and end with the finger span. During a pinch, each
 * scale step is also sent to the zoom handler as a MSG_ZOOM message carrying the scale factor.
 * Either handler may be left unset, and touches are still consumed.
 */
package com.dordavia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import internal.sdk.ZoomHandler;

/**
 * 相机预览手势层: taps, swipes and pinches over the camera preview go to the view handler; pinch
 * zoom is also posted to the camera's zoom handler.
 */
public class GlTouchView extends View {
    public interface ViewHandler {
        void onSingleTapUp(MotionEvent event);

        void onDoubleTap(MotionEvent event);

        void onSwipeDown();

        void onSwipeLeft();

        void onSwipeRight();

        void onSwipeUp();

        void onSpanEnd(boolean end, double fDistanceSpan);

        void onSpanBegin(boolean begin, double fDistanceSpan);

        void onSpanChanged(boolean scale, double fDistanceSpan);
    }

    /**
     * The what value of the zoom messages; the scale factor travels as the message object, a boxed
     * Float.
     */
    public static final int MSG_ZOOM = 1;
    private ViewHandler handler;
    private ZoomHandler zoomHandler;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scales;

    public GlTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (handler != null) handler.onSingleTapUp(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (handler != null) handler.onDoubleTap(e);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // e1, the down event, can be null when the detector did not see it; such flings
                // are left unhandled.
                if (handler == null || e1 == null) return false;
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // The larger axis decides: a fling with dx -300 and dy 100 is a left swipe, and
                // ties count as vertical.
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx > 0) handler.onSwipeRight(); else handler.onSwipeLeft();
                } else {
                    if (dy > 0) handler.onSwipeDown(); else handler.onSwipeUp();
                }
                return true;
            }
        });
        scales = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (handler != null) handler.onSpanBegin(true, detector.getCurrentSpan());
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The flag is true when the fingers spread since the last step (factor above 1)
                // and false when they close.
                if (handler != null) handler.onSpanChanged(detector.getScaleFactor() > 1, detector.getCurrentSpan());
                if (zoomHandler != null) {
                    // Each factor is relative to the previous scale step, not to the start of the
                    // pinch.
                    zoomHandler.obtainMessage(MSG_ZOOM, detector.getScaleFactor()).sendToTarget();
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (handler != null) handler.onSpanEnd(true, detector.getCurrentSpan());
            }
        });
    }

    public void setViewHandler(ViewHandler handler) {
        this.handler = handler;
    }

    public void setZoomHandler(ZoomHandler zoomHandler) {
        this.zoomHandler = zoomHandler;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scales.onTouchEvent(event);
        // Skipping the gesture detector mid-pinch keeps a two-finger lift from being read as a tap
        // or fling.
        if (!scales.isInProgress()) {
            gestures.onTouchEvent(event);
        }
        // Always true, so the view keeps receiving the rest of each gesture.
        return true;
    }
}
