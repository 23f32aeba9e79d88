/*
 * Receives the move, swipe and selection events that ListTouchCallback forwards. onMove's result
 * goes back to ItemTouchHelper as whether the move was accepted.
 */
package e.y.editor.ui.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 简单封装！
 */
public interface TouchCallback {

    boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder start, RecyclerView.ViewHolder end);

    void onSwiped(RecyclerView.ViewHolder viewHolder, int position);

    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);

}
