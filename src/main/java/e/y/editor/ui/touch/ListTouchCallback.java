/*
 * ItemTouchHelper.Callback that forwards move, swipe and selection events to a TouchCallback. It
 * keeps its own long-press-drag and swipe switches, which default to on and off. Directions come
 * only from the layout manager's type and orientation. The callback is used without null checks,
 * so it must be non-null.
 */
package e.y.editor.ui.touch;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

public class ListTouchCallback extends ItemTouchHelper.Callback {
    public String TAG = "CustomItemTouchHelperCallback";

    public boolean longPressDrag = true;
    public boolean swipeEnabled = false;
    public TouchCallback callback;

    public ListTouchCallback(TouchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        callback.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return callback.onMove(recyclerView, viewHolder, target);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int dragFlags = 0;
        int swipeFlags = 0;

        // 方向标志：15 = 上下左右，3 = 上下，12 = 左右
        if (layoutManager instanceof GridLayoutManager) {
            dragFlags = 15;

        } else if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            // Orientation 1 (vertical) drags up/down (3) and swipes left/right (12); any other
            // orientation swaps the pairs.
            if (orientation != 1) {
                dragFlags = 12;
                swipeFlags = 3;
            } else {
                dragFlags = 3;
                swipeFlags = 12;
            }
        }
        // Swipe directions are returned even when swipeEnabled is false. isItemViewSwipeEnabled is
        // what keeps touch swipes from starting.
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int index) {
        callback.onSwiped(viewHolder, index);
    }

    public void setLongPressDrag(boolean enabled) {
        this.longPressDrag = enabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDrag;
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }
}
