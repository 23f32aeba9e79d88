/*
 * Converts the horizontal scroll offset of the timeline into a playback time and back, and reports
 * touches and scrolls to listeners. The owner first sets lineWidth and duration; getProgress and
 * setProgress then use progress = scrollX * duration / lineWidth. onTouchEvent sets touching on
 * down and clears it on up or cancel, so onScrollChanged can tell listeners whether each scroll
 * happened while a finger was down. canTouch and scrollEnabled both gate touch handling, and
 * intercept lets the owner take the rest of a gesture away from the children until the next down.
 */
package com.dordavia.videoeditor.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

import app.editor.widget.timeline.TimelineScrollListener;
import app.editor.widget.timeline.TimelineTouchListener;

/**
 * The editor's timeline scroller. Its scroll position stands for a time: the line of lineWidth px
 * covers the video's duration, with halfParentWidth px of space before it.
 */
public class TimelineHorizontalScrollView extends HorizontalScrollView {
    /**
     * Each dispatch iterates over a copy of this list, so a listener may add or remove listeners
     * inside its callback without a ConcurrentModificationException.
     */
    private final ArrayList<TimelineScrollListener> scrollListeners = new ArrayList<>();
    private TimelineTouchListener touchListener;
    private int halfParentWidth;
    private int lineWidth;
    private int duration;
    private boolean canTouch = true;
    private boolean scrollEnabled = true;
    private boolean touching;
    private boolean autoCenter;
    private boolean intercept;

    public TimelineHorizontalScrollView(Context context) {
        super(context);
    }

    public TimelineHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addScrollListener(TimelineScrollListener listener) {
        // Null and duplicate listeners are ignored, so a registered listener receives each event
        // once.
        if (listener != null && !scrollListeners.contains(listener)) {
            scrollListeners.add(listener);
        }
    }

    public void removeScrollListener(TimelineScrollListener listener) {
        scrollListeners.remove(listener);
    }

    public void setViewTouchListener(TimelineTouchListener listener) {
        touchListener = listener;
    }

    public void setLongListener(OnLongClickListener listener) {
        setOnLongClickListener(listener);
    }

    public void setAutoCenter(boolean autoCenter) {
        this.autoCenter = autoCenter;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    public int getHalfParentWidth() {
        return halfParentWidth;
    }

    public void setHalfParentWidth(int halfParentWidth) {
        this.halfParentWidth = halfParentWidth;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** The time (ms) at the scroll position. */
    public int getProgress() {
        // Guards against division by zero until setLineWidth has supplied a positive width.
        if (lineWidth <= 0) {
            return 0;
        }
        // Example: scrollX 300, duration 10000 ms and lineWidth 1500 px give 300 * 10000 / 1500 =
        // 2000 ms. The double cast keeps scrollX * duration from overflowing int on long videos.
        return (int) (getScrollX() * (double) duration / lineWidth);
    }

    /** Scrolls to the time (ms). */
    public void setProgress(int progress) {
        // While duration is still 0 the call does nothing, which avoids dividing by zero.
        if (duration > 0) {
            // This inverts getProgress: 2000 ms with lineWidth 1500 and duration 10000 scrolls to
            // x = 300. The cast truncates fractional pixels toward zero.
            scrollTo((int) (progress * (double) lineWidth / duration), 0);
        }
    }

    public void appScrollTo(int x, boolean smooth) {
        if (smooth) {
            smoothScrollTo(x, 0);
        } else {
            scrollTo(x, 0);
        }
    }

    /** Lets this view take the current gesture from its children. */
    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every new gesture starts uncaptured. A later setIntercept(true) makes the following
        // events of that gesture come to this view instead of its children.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            intercept = false;
        }
        return intercept || super.onInterceptTouchEvent(ev);
    }

    public void stopScroll() {
        // A zero-length smooth scroll, then a direct scrollTo the current offset, makes the view
        // settle where it is now.
        smoothScrollBy(0, 0);
        scrollTo(getScrollX(), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When touch is disabled the event is left unconsumed. The view then neither scrolls nor
        // notifies the scroll or touch listeners.
        if (!canTouch || !scrollEnabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // touching stays true until up or cancel. Every scroll change in between is
                // reported to listeners as happening under the finger.
                touching = true;
                for (TimelineScrollListener l : new ArrayList<>(scrollListeners)) {
                    l.onScrollBegin(this, getScrollX(), getScrollY(), true);
                }
                if (touchListener != null) {
                    touchListener.onActionDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchListener != null) {
                    touchListener.onActionMove();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is handled like a lift, so touching does not stay true when a parent
                // takes the gesture away.
                touching = false;
                if (touchListener != null) {
                    touchListener.onActionUp();
                }
                for (TimelineScrollListener l : new ArrayList<>(scrollListeners)) {
                    l.onScrollEnd(this, getScrollX(), getScrollY(), false);
                }
                break;
            default:
                break;
        }
        // The base class still performs the actual dragging and flinging; the switch above only
        // adds flags and notifications.
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // This fires for every offset change, whether from drags, flings, setProgress or
        // appScrollTo. The touching flag is what lets listeners tell these apart.
        for (TimelineScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollProgress(this, l, t, touching);
        }
    }
}
