/*
 * Stops intercepting touches once a gesture proves mainly horizontal, so a horizontally scrolling
 * child keeps it. The down point is stored on ACTION_DOWN and each move is measured against it.
 * The flag resets on down, up and cancel.
 */
package com.solnero.videoedit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Minimum distance in pixels counted as a drag, taken from the system ViewConfiguration.
     */
    public final int touchSlop;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public float downX;
    public float downY;
    public boolean horizontalDragging;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                horizontalDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                horizontalDragging = false;
                break;
            case MotionEvent.ACTION_UP:
                horizontalDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is marked horizontal, the rest of it is never intercepted, even
                // if it later turns vertical.
                if (horizontalDragging) {
                    return false;
                }
                float moveY = ev.getY();
                float dX = Math.abs(ev.getX() - downX);
                float dY = Math.abs(moveY - downY);
                // Example with touchSlop 8: dX 20 and dY 5 gives up interception. dX 20 and dY 30
                // falls through to the parent's pull-to-refresh handling.
                if (dX > touchSlop && dX > dY) {
                    horizontalDragging = true;
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
