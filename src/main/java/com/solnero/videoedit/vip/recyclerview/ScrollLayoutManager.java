/*
 * Makes smooth scrolls stop with the target item centred, at an adjustable speed.
 * smoothScrollToPosition builds a CenterSmoothScroller. That scroller borrows the manager's scroll
 * direction and reads speedScale each time it asks for its speed.
 */
package com.solnero.videoedit.vip.recyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollLayoutManager extends LinearLayoutManager {

    /**
     * Returned as milliseconds per pixel, so larger values scroll more slowly. The default of 1.0
     * means 1 ms per pixel.
     */
    public float speedScale = 1.0f;//倍数

    public class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return ScrollLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd,
                                    int boxStart, int boxEnd, int snapPreference) {
            // Distance from the view's centre to the box's centre; snapPreference plays no part.
            // Example: box 0..1000 and view 100..300 give 500 - 200 = 300, shifting the view 300
            // px.
            return (boxStart + (boxEnd - boxStart) / 2) -
                    (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        public int getVerticalSnapPreference() {
            return -1;
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return speedScale;
        }
    }

    public ScrollLayoutManager(Context context){
        super(context);
    }


    public void setSpeedScale(float scale){
        this.speedScale = scale;
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView,
                                       RecyclerView.State state,int position) {
        // A new scroller is made per call, so a speedScale change applies to the next scroll.
        CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        centerSmoothScroller.setTargetPosition(position);
        startSmoothScroll(centerSmoothScroller);
    }
}
