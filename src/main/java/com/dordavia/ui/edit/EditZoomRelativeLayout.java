/*
 * Reports two-finger pinches over this layout to a ZoomListener as a scale ratio, while one-finger
 * touches follow normal RelativeLayout handling. onInterceptTouchEvent hands two-pointer events to
 * onTouchEvent and intercepts whenever that returns true, taking them from the children. The
 * finger distance at second-finger down is the fixed reference for the whole pinch.
 */
package com.dordavia.ui.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class EditZoomRelativeLayout extends RelativeLayout {
    public String tag = "EditZoomRelativeLayout";
    /**
     * Finger distance at second-finger down; moves do not update it, so every reported scale is
     * relative to the pinch start.
     */
    public double lastDistance;
    public ZoomListener listener;
    public boolean zooming;

    public EditZoomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        zooming = false;
    }

    public EditZoomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() == 2) {
            return onTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int count = event.getPointerCount();
        final int action = event.getAction();
        // The method returns true even with no listener or one pointer, so touches reaching this
        // layout are consumed.
        if (count == 2 && listener != null) {
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    zooming = true;
                    listener.onZoomStart();
                    lastDistance = pointerDistance(event);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                // Ending a pinch notifies the listener and returns false.
                case MotionEvent.ACTION_CANCEL:
                    listener.onZoomEnd();
                    zooming = false;
                    performClick();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    double newDistance = pointerDistance(event);
                    // Changes of 20 px or less are not reported.
                    if (Math.abs(lastDistance - newDistance) > 20 && zooming) {
                        // Ratio is start over current: spreading from 200 to 400 px gives 0.5,
                        // pinching to 100 px gives 2.
                        double scale = lastDistance / newDistance;
                        listener.onScale(scale);
                    }
                    break;
            }
        }
        return true;
    }

    private double pointerDistance(MotionEvent event) {
        int xDistance = Math.abs((int) event.getX(0) - (int) event.getX(1));
        int yDistance = Math.abs((int) event.getY(0) - (int) event.getY(1));
        return Math.sqrt(Math.pow(xDistance, 2) + Math.pow(yDistance, 2));
    }

    public interface ZoomListener {
        void onScale(double scale);

        void onZoomEnd();

        void onZoomStart();
    }

    public void setListener(ZoomListener listener) {
        this.listener = listener;
    }
}
