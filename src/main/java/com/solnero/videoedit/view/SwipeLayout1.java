/*
 * A card layout that takes over a gesture once the finger moves left past the touch slop. On
 * release it fires its listener for a left swipe or a near-still tap. downX is recorded in both
 * intercept and touch handling, so either path measures from where the finger went down.
 */
package com.solnero.videoedit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A card that runs its action when swiped to the left (or tapped).
 */
public class SwipeLayout1 extends FrameLayout {
    public SwipeListener swipeListener;
    public float downX;
    public final int touchSlop;

    public interface SwipeListener {
        void onSwipeAction();
    }

    public SwipeLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Overloads View's setOnClickListener with a different parameter type. It only stores the
     * listener and does not make the view clickable.
     */
    public void setOnClickListener(SwipeListener listener) {
        this.swipeListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        // Only leftward movement counts. From downX 300 with slop 16, a move to 280 gives 20,
        // which is more than 16, so the gesture is taken from the children. A rightward move gives
        // a negative difference and never takes it.
        return event.getAction() == MotionEvent.ACTION_MOVE && downX - event.getX() > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                // Fires for a left swipe past the slop, or for any movement within the slop. With
                // slop 16 and downX 300, releasing at 250 or 310 fires, but releasing at 330 does
                // not.
                if (swipeListener != null && (downX - event.getX() > touchSlop || Math.abs(downX - event.getX()) <= touchSlop)) {
                    swipeListener.onSwipeAction();
                }
                return true;
            // Consuming every other event keeps the gesture in this view until ACTION_UP.
            default:
                return true;
        }
    }
}
