/*
 * Gives every row the same four offsets, set through setOffsets and copied into each row's Rect;
 * until they are set, all four are zero.
 */
package recyclerview.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The same offsets around every row.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final Rect offsets = new Rect();

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public SpacingDecoration setOffsets(int left, int top, int right, int bottom) {
        offsets.set(left, top, right, bottom);
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(offsets);
    }
}
