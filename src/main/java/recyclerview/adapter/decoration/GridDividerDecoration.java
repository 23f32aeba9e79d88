/*
 * Draws one-pixel divider lines in a grid section. getItemOffsets reserves a pixel below every
 * cell and a pixel to the right of every cell outside the last column, working out the column from
 * the cell's index within its section. onDraw then paints a right edge and a bottom edge for each
 * child view of the RecyclerView, in the colour set through setColor.
 */
package recyclerview.adapter.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import recyclerview.adapter.BaseItemAdapter;

/**
 * One-pixel lines between the cells of a section laid out in spanCount columns.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private final BaseItemAdapter adapter;
    private final int spanCount;
    private final Paint paint = new Paint();

    public GridDividerDecoration(BaseItemAdapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    public GridDividerDecoration setColor(int color) {
        paint.setColor(color);
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Turns the adapter position into the cell's index inside this section, so columns count
        // from the section's first cell rather than from the list's first row.
        int index = adapter.toItemIndex(parent.getChildAdapterPosition(view));
        // With spanCount 3, indices 2, 5 and 8 give index % 3 == 2, the last column, and get no
        // right offset; the others get 1 pixel.
        outRect.set(0, 0, index % spanCount == spanCount - 1 ? 0 : 1, 1);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right line runs one pixel past the bottom, so it covers the corner where it
            // meets the bottom line.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + 1, child.getBottom() + 1, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, paint);
        }
    }
}
