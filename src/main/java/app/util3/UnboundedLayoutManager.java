/*
 * Smooth scroller whose snap preference of -1, LinearSmoothScroller.SNAP_TO_START, aligns the
 * target item's start edge with the list's start on both axes.
 */
package app.util3;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class UnboundedLayoutManager extends LinearSmoothScroller {
    public UnboundedLayoutManager(Context context) {
        super(context);
    }

    @Override
    public int getHorizontalSnapPreference() {
        return -1;
    }

    @Override
    public int getVerticalSnapPreference() {
        return -1;
    }
}
