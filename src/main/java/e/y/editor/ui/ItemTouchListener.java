/*
 * Receives the drag, swipe and selection events that ItemTouchCallback forwards, and decides
 * whether long-press drag and swipe are enabled.
 */
package e.y.editor.ui;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchListener {
    boolean onItemMove(int sPos, int sTo);

    boolean onItemRemove(int pos);

    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);

    void clearView(RecyclerView.ViewHolder viewHolder);

    boolean isItemViewSwipeEnabled();

    boolean isLongPressDragEnabled();
}
