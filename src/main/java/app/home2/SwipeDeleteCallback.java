/*
 * Sets up RecyclerView touch handling so rows cannot be dragged and can only be swiped left. The
 * visible slide is capped at a pixel threshold taken from a dimension resource. onSwiped does
 * nothing, so a completed swipe removes no data here.
 */
package app.home2;

import android.graphics.Canvas;
import android.util.Log;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.dordavia.R;

import app.ui.kit.ResourceHelper;

public class SwipeDeleteCallback extends ItemTouchHelper.Callback {

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = 0;
        // 仅允许向左侧滑
        final int swipeFlags = 4;
        return ItemTouchHelper.Callback.makeMovementFlags(
                //令RecyclerView可上下拖动的方向为0，即不能拖动
                dragFlags,
                swipeFlags);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        Log.d("TAG", "onChildDraw() called with: c = [" + c + "], recyclerView = [recyclerView], viewHolder = [viewHolder], dX = [" + dX + "], dY = [" + dY + "], actionState = [" + actionState + "], isCurrentlyActive = [" + isCurrentlyActive + "]");

        // 只在向左滑动且未超过删除阈值时绘制
        if(dX < 0 && -dX <= getDeleteThreshold()){
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    public int getDeleteThreshold(){
        return ResourceHelper.getDimensionPixelSize(R.dimen.q100);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }
}
