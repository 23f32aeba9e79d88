/*
 * Linear layout manager that makes a RecyclerView behave as a pager. It attaches a PagerSnapHelper
 * and registers itself for child attach events on the same view. Each child attach reports a page
 * change, with its direction taken from the last vertical scroll delta. Each return to idle
 * reports the snapped page and whether it is the last one. Both callbacks call the listener
 * directly, so it must be set before scrolling starts.
 */
package com.solnero.videoedit.other;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.PagerSnapHelper;

public class PageManager extends LinearLayoutManager implements  RecyclerView.OnChildAttachStateChangeListener {
    public PageManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
    public final String tag = "LinearManager";
    public int lastDx = 0;

    @Override
    public void onChildViewAttachedToWindow(View view) {
        int index = getPosition(view);
        // Direction comes from the last scroll delta: positive counts as next, zero or
        // negative as previous.
        if(lastDx > 0){
            listener.onPageChanged(true,index);
        }else{
            listener.onPageChanged(false,index);
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Removing first keeps this manager from being registered twice when it is attached to the
        // view again.
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
        this.snapHelper.attachToRecyclerView(view);
    }

    public PagerSnapHelper snapHelper = new PagerSnapHelper();

    @Override
    public void onScrollStateChanged(int state) {
        // The page reported is the one the snap helper picks, and it is last when its position
        // equals getItemCount() - 1.
        if(state == RecyclerView.SCROLL_STATE_IDLE){
            View view = snapHelper.findSnapView(this);
            int position = getPosition(view);
                listener.onPageSettled(view, position, position == getItemCount() - 1);
        }
        super.onScrollStateChanged(state);
        Log.d(tag, "onScrollStateChanged() called with: state = [" + state + "]");
    }


    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }

    @Override
    public int scrollVerticallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before scrolling, so the child attached by this scroll sees its direction.
        lastDx = dx;
        return super.scrollVerticallyBy(dx, recycler, state);
    }

    public interface PageListener{
        //NOTE previous ,next
        void onPageChanged(boolean next,int index);
        void onPageSettled(View view,int position, boolean isLast);
    }

    public PageListener listener;

    public void setPageListener(PageListener listener) {
        this.listener = listener;
    }
}
