/*
 * Adapts ItemTouchHelper drag and swipe events to an ItemTouchListener. onMove forwards the source
 * and target adapter positions, and onSwiped forwards the swiped position as a removal. clearView
 * and onSelectedChanged are passed on after the base call. The listener decides whether drag or
 * swipe may start; with no listener both are off and moves are accepted. getMovementFlags picks
 * directions from the layout manager type, the horizontal flag, swipeEnabled and ignoreLast.
 */
package e.y.editor.ui;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchCallback extends ItemTouchHelper.Callback {

    public ItemTouchListener callback;
    public boolean horizontal;
    public boolean swipeEnabled = true;
    public boolean ignoreLast = false;

    public ItemTouchCallback(ItemTouchListener callback, boolean horizontal) {
        this.callback = callback;
        this.horizontal = horizontal;
    }

    /**
     * 是否忽略最后一个 item
     * @param enabled 设置为true时，最后一个条目将无法拖动
     */
    public void setIgnoreLast(boolean enabled){
        this.ignoreLast = enabled;
    }
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Items of different view types never swap. Otherwise the listener's result decides, and
        // with no listener the move is accepted.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        } else {
            return callback != null ? callback.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition()) : true;
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return callback == null ? false : callback.isLongPressDragEnabled();
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return callback != null && swipeEnabled ? callback.isItemViewSwipeEnabled() : false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 方向标志：15 = 上下左右，3 = 上下，12 = 左右
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager){
            // In a grid every item may be dragged in all four directions and none may be swiped.
            // With ignoreLast set, the last adapter position (getItemCount() - 1, e.g. 4 of 5
            // items) gets no drag directions.
            int dragFlags = ignoreLast && viewHolder.getAdapterPosition() == recyclerView.getAdapter().getItemCount() -1 ? 0 : 15;
            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0);
        }
        // This value is passed as the first, drag argument of makeMovementFlags. The swipe
        // directions are the perpendicular pair, or none when swipeEnabled is false.
        int swipeFlags = 0;
        if (horizontal) {
            // horizontal true means drag up/down (3) and swipe left/right (12); false swaps the
            // two pairs.
            swipeFlags = ignoreLast && viewHolder.getAdapterPosition() == recyclerView.getAdapter().getItemCount() - 1 ? 0 : 3;
            return ItemTouchHelper.Callback.makeMovementFlags(swipeFlags, swipeEnabled ? 12 : 0);
        } else {
            swipeFlags = ignoreLast && viewHolder.getAdapterPosition() == recyclerView.getAdapter().getItemCount() -1 ? 0 : 12;
            return ItemTouchHelper.Callback.makeMovementFlags(swipeFlags, swipeEnabled ? 3 : 0);
        }

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (callback != null) {
            callback.clearView(viewHolder);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int index) {
        if (callback != null) {
            // The direction argument is ignored. Only the holder's adapter position reaches
            // onItemRemove, and its boolean result is discarded.
            callback.onItemRemove(viewHolder.getAdapterPosition());
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (callback != null)
            callback.onSelectedChanged(viewHolder, actionState);

    }

    /**
     * This form also sets swipeEnabled, which gates isItemViewSwipeEnabled and clears the swipe
     * directions in getMovementFlags.
     */
    public ItemTouchCallback(ItemTouchListener listener, boolean enabled, boolean horizontal) {
        this.callback = listener;
        this.horizontal = horizontal;
        this.swipeEnabled = enabled;
    }
}
