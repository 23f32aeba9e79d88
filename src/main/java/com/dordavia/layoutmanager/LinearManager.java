/*
 * Layout manager that pages a RecyclerView with a PagerSnapHelper and reports paging events to a
 * ToggleListener. scrollVerticallyBy records the last vertical scroll so detach events can report
 * direction, and onScrollStateChanged records the state so attach events are not reported while
 * dragging. When attached to the RecyclerView it registers itself for child attach and detach
 * events. setPageListener must be called before any child attaches, because the callbacks call
 * pageListener directly.
 */
package com.dordavia.layoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.PagerSnapHelper;

import e.y.editor.ui.ToggleListener;

public class LinearManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    public final String TAG = "LinearManager";
    public ToggleListener pageListener;
    public int scrollDelta = 0;
    public int scrollState = 0;
    public PagerSnapHelper snapHelper = new PagerSnapHelper();

    public void setPageListener(ToggleListener pageListener) {
        this.pageListener = pageListener;
    }

    public LinearManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public int scrollVerticallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Positive means scrolling toward later items; the value stays until the next scroll.
        scrollDelta = dx;
        return super.scrollVerticallyBy(dx, recycler, state);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        int pos = getPosition(view);
        // A delta of zero, as before any scroll, reports false; e.g. after a +30 scroll a
        // detaching child reports true.
        if (scrollDelta > 0) {
            pageListener.onStateToggled(true, pos);
        } else {
            pageListener.onStateToggled(false, pos);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        scrollState = state;
        // Once scrolling stops, the view the snap helper would snap to is the current page; e.g.
        // with 5 items, snapping to position 4 reports true.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View snapView = snapHelper.findSnapView(this);
            if (snapView != null) {
                int realPosition = getPosition(snapView);
                // The flag is true only when the snapped position equals getItemCount() - 1 (the last item).
                pageListener.onIndexToggled(realPosition, realPosition == getItemCount() - 1);
            }
        }
        super.onScrollStateChanged(state);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        int realPosition = getPosition(view);
        // While the user drags, attaching neighbours are not reported; when settling or idle, each
        // attaching child is reported with flag false.
        if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
            pageListener.onIndexToggled(realPosition, false);
        }
    }

    // Listens for child attach/detach events and hooks up the snap helper
    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Removing first keeps a single registration if the manager is attached again.
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
        snapHelper.attachToRecyclerView(view);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any exception from the base layout pass is printed and swallowed, so the pass ends
        // instead of crashing.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
