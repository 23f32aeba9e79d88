/*
 * Finds the first visible adapter position of a RecyclerView. It caches the layout manager cast to
 * its linear or staggered type, so later calls with the same manager skip the type checks.
 * GridLayoutManager extends LinearLayoutManager and takes the linear branch; any other manager
 * gives 0.
 */
package recyclerview.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class FirstVisiblePositionFinder {

    public LinearLayoutManager linearLayoutManager;
    public StaggeredGridLayoutManager staggeredLayoutManager;
    public RecyclerView.LayoutManager layoutManager;

    public int getFirstVisiblePosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // This is an identity check: the same manager instance reuses the cached casts.
        if (this.layoutManager == layoutManager) {
            return findFirstVisiblePosition(layoutManager);
        }
        this.layoutManager = layoutManager;
        // Casts cached from an earlier manager are not cleared, but findFirstVisiblePosition
        // compares by identity, so a stale cast never matches.
        if (layoutManager instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) layoutManager;
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            staggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;
        }
        return findFirstVisiblePosition(layoutManager);
    }

    private int findFirstVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (linearLayoutManager == layoutManager) {
            return linearLayoutManager.findFirstVisibleItemPosition();
        } else if (staggeredLayoutManager == layoutManager) {
            // Passing null lets the library allocate one slot per span; the first span's value is
            // returned, not the smallest across spans.
            int[] firstVisiblePositions = staggeredLayoutManager.findFirstVisibleItemPositions((int[])null);
            if (firstVisiblePositions.length > 0) {
                return firstVisiblePositions[0];
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }
}
