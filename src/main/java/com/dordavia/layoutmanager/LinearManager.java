package com.dordavia.layoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.y.a.x;

import e.y.editor.ui.ToggleListener;

/**
 * Reports page changes to pageListener from scroll direction, scroll state and the view that
 * snapHelper picks.
 */
public class LinearManager extends LinearLayoutManager implements RecyclerView.p {
    public final String TAG = "LinearManager";
    public ToggleListener pageListener;
    public int scrollDelta = 0;
    public int scrollState = 0;
    public x snapHelper = new x();

    public void setPageListener(ToggleListener pageListener) {
        this.pageListener = pageListener;
    }

    public LinearManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public int b(int dx, RecyclerView.v recycler, RecyclerView.a0 state) {
        // Only the sign of dx is used later, to tell the scroll direction.
        scrollDelta = dx;
        return super.b(dx, recycler, state);
    }

    @Override
    public void a(View view) {
        int pos = r(view);
        // A delta of 0 is reported as false, the same as a negative one.
        if (scrollDelta > 0) {
            pageListener.onStateToggled(true, pos);
        } else {
            pageListener.onStateToggled(false, pos);
        }
    }

    @Override
    public void g(int state) {
        scrollState = state;
        // 0: scroll idle
        if (state == 0) {
            View snapView = snapHelper.c(this);
            if (snapView != null) {
                int realPosition = r(snapView);
                // The flag is true only when the snapped position equals j() - 1.
                pageListener.onIndexToggled(realPosition, realPosition == j() - 1);
            }
        }
        super.g(state);
    }

    @Override
    public void b(View view) {
        int realPosition = r(view);
        // 1: dragging
        if (scrollState != 1) {
            pageListener.onIndexToggled(realPosition, false);
        }
    }

    // Listens for child attach/detach events and hooks up the snap helper
    @Override
    public void b(RecyclerView view) {
        super.b(view);
        // pageListener must be set before children attach, since the callbacks call it without a
        // null check.
        view.addOnChildAttachStateChangeListener(this);
        snapHelper.a(view);
    }

    @Override
    public void e(RecyclerView.v recycler, RecyclerView.a0 state) {
        // Any exception from the parent layout is printed and swallowed, so that layout pass is
        // skipped instead of crashing.
        try {
            super.e(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
