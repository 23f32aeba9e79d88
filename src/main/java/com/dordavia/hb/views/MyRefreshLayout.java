/*
 * Adds load-more on upward drag to a pull-to-refresh layout whose first child is a ListView. On
 * the first layout that finds that list, it attaches a footer row and registers itself as the
 * list's scroll listener. Touch interception records the raw Y of the gesture, and both finger-up
 * and scroll callbacks check the same three conditions: near the end, not already loading, and
 * dragged up past the touch slop. When they hold, loading is set and the listener is called. The
 * caller must call setLoading(false) when data arrives, or no further load can start.
 */
package com.dordavia.hb.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordavia.R;

/**
 * 上拉加载更多控件
 */
public class MyRefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    /**
     * Static, so one flag governs every instance; each constructor resets it to false, and
     * setNoScroll changes it for all of them.
     */
    public static boolean noScroll = false;
    public ListView listView;//实际的listview
    public LoadListener loadListener;//加载更多的监听器
    public TextView footerText;
    public ProgressBar footerProgress;
    public View footerView;

    public boolean loading = false;//是否正在加载数据 因为有可能数据正在更新，不允许上拉加载更多
    public int touchSlop; //可以拖动的距离
    public int currentY;  //当前触控点Y坐标
    public int startY; //按下时的Y坐标

    public MyRefreshLayout(Context context) {
        this(context, null);
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        noScroll = false;
        // Platform distance in pixels a finger must travel before a move counts as a drag, used by
        // isDraggedEnough.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footerView = LayoutInflater.from(context).inflate(R.layout.listview_footer, null, false);
        footerText = (TextView) footerView.findViewById(R.id.pull_to_refresh_loadmore_text);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.pull_to_refresh_load_progress);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Children are only attached by layout time, so the list is looked up here; if it is never
        // found, isAtBottom stays false and lookup is retried on every layout.
        if (listView == null) {
            getListView();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means the layout neither consumes nor handles the gesture, so
        // swipe-to-refresh is disabled while the flag is set.
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    /**
     * 禁止滑动
     *
     * @param b true：不可滑动 false：可滑动
     */
    public static void setNoScroll(boolean b) {
        noScroll = b;
    }

    public interface LoadListener {
        void onLoad();
    }

    private boolean canLoadMore() {
        return isAtBottom() && !loading && isDraggedEnough();
    }

    private boolean isAtBottom() {
        // True once the last visible row is within five of the adapter count; with 20 items,
        // positions 15 and above qualify.
        return listView != null && listView.getAdapter() != null
                && listView.getLastVisiblePosition() >= listView.getAdapter().getCount() - 5;
    }

    private void getListView() {
        int childs = getChildCount();
        if (childs > 0) {
            View childView = getChildAt(0);
            // Only a ListView as the very first child is wired up; any other child leaves listView
            // null.
            if (childView instanceof ListView) {
                listView = (ListView) childView;
                listView.addFooterView(footerView);
                listView.setOnScrollListener(this);
            }
        }
    }

    private boolean isDraggedEnough() {
        // Raw Y shrinks as the finger moves up, so start 800, current 760 and slop 24 give 40 >
        // 24, which is true.
        return startY - currentY > touchSlop;
    }

    public void showAlreadyBottom() {
        footerText.setText(R.string.already_bottom);
        footerText.setVisibility(View.VISIBLE);
        footerProgress.setVisibility(View.GONE);
    }

    public void showLoadMore() {
        footerText.setText(R.string.up_load_more);
        footerText.setVisibility(View.VISIBLE);
        footerProgress.setVisibility(View.GONE);
    }

    private void triggerLoad() {
        if (loadListener != null) {
            // Setting loading before the callback keeps scroll events fired during onLoad from
            // triggering a second load.
            setLoading(true);
            loadListener.onLoad();
        }
    }

    //拖动的时候分发事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // This returns before the down position is recorded, so no load can be triggered while
        // scrolling is disabled.
        if (noScroll)
            return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startY = (int) ev.getRawY();
                currentY = startY;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                currentY = (int) ev.getRawY();

                break;
            }
            // A load can start on lift even without a later scroll event, using the positions
            // recorded during the gesture.
            case MotionEvent.ACTION_UP:
                if (canLoadMore())
                    triggerLoad();
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnLoadListener(LoadListener listener) {
        this.loadListener = listener;
    }

    public void setLoading(boolean b) {
        this.loading = b;
        if (b) {
            footerText.setText(R.string.loading);
            footerText.setVisibility(View.VISIBLE);
            footerProgress.setVisibility(View.VISIBLE);

        } else {
            footerText.setVisibility(View.GONE);
            footerProgress.setVisibility(View.GONE);

            // Zeroing both positions makes the drag distance 0, so the scroll callbacks cannot
            // fire another load until a new drag starts.
            startY = 0;
            currentY = 0;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Positions from the last gesture are kept, so a fling that reaches the end after an
        // upward drag can also trigger loading.
        if (canLoadMore())
            triggerLoad();
    }
}
