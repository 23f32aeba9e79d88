/*
 * Watches a horizontal drag from press to release and, when the list already sits at its edge in
 * the drag's direction, asks the listener for the previous or next page. onInterceptTouchEvent
 * takes the press position, because it sees each ACTION_DOWN even when a child consumes it.
 * onTouchEvent compares the release position with it.
 */
package com.dordavia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal list that asks for the previous/next page when it is dragged on past its first or
 * last item.
 */
public class ParallaxRecyclerView extends RecyclerView {
    private OnLoadListener listener;
    private float downX;
    private final int touchSlop;

    public ParallaxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four times the system slop, so only a deliberate drag counts; for example, a slop of 8
        // px needs a 32 px drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setListener(OnLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The check runs only at release, so each gesture asks for at most one page.
        if (e.getAction() == MotionEvent.ACTION_UP && null != listener) {
            float dx = e.getX() - downX;
            // A rightward drag (positive dx) while the list cannot scroll left means it shows its
            // first item; for example, dx 50 against a threshold of 32 asks for the previous page.
            if (dx > touchSlop && !canScrollHorizontally(-1)) {
                listener.onLoadPrevious();
            } else if (dx < -touchSlop && !canScrollHorizontally(1)) {
                listener.onLoadNext();
            }
        }
        // super still gets every event, so normal scrolling and flinging go on.
        return super.onTouchEvent(e);
    }

    public interface OnLoadListener {
        void onLoadPrevious();

        void onLoadNext();
    }
}
