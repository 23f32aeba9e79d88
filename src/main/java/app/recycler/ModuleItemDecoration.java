/*
 * Spaces and draws dividers for one block of items inside a RecyclerView whose adapter may hold
 * other items too. DataHolder supplies the block's start position, item count and span count;
 * adapter positions are shifted by the start position, and anything outside the block gets no
 * offsets and no drawing. getItemOffsets takes left and right space from GridHelper and bottom
 * space from bottomOffset. onDrawOver paints a bottom bar under each visible item and, where
 * GridHelper allows, a bar on its right, clipped to the RecyclerView's padded height.
 */
package app.recycler;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 绘制分割线和子项间距
 */
public class ModuleItemDecoration extends RecyclerView.ItemDecoration {
    public static final String TAG = "ModuleItemDecoration";
    /**
     * 子项间隙
     */
    public final GridHelper gridHelper;
    public DataHolder dataSource;
    /**
     * 分割线宽度
     */
    public int dividerSize = 1;
    /**
     * 分割线颜色
     */
    public int dividerColor = Color.WHITE;
    /**
     * 画笔
     */
    public Paint paint;
    /**
     * RecyclerView 的顶部
     */
    public int areaTop;
    /**
     * RecyclerView 的底部
     */
    public int areaBottom;
    /**
     * When true, the last row gets no bottom space and no bottom bar; when false, every row gets
     * both.
     */
    public boolean drawLast;

    public int bottomOffset;

    public ModuleItemDecoration(DataHolder dataSource, int dividerSize) {
        this(dataSource, dividerSize, 0);
    }

    /**
     * dividerSize is both the bar thickness and the default bottom space; horizontalSize is passed
     * only to GridHelper.
     */
    public ModuleItemDecoration(DataHolder dataSource, int dividerSize, int horizontalSize) {
        this.dataSource = dataSource;
        this.dividerSize = dividerSize;
        bottomOffset = dividerSize;
        this.gridHelper = new GridHelper(dividerSize, horizontalSize);
        paint = new Paint();
        paint.setColor(dividerColor);
    }

    /**
     * Rejects positions for an empty block, a null item, or an index below zero or at or beyond
     * the item count.
     */
    public boolean isValidPosition(int position) {
        if (dataSource.getItemCount() == 0) {
            return false;
        }
        Object item = dataSource.getItem(position);
        if (item == null) {
            return false;
        }
        if (position < 0) {
            return false;
        }
        if (position >= dataSource.getItemCount()) {
            return false;
        }
        return true;
    }

    public void logItemOffsets(Rect outRect, int dataPosition) {
        Log.d(TAG, "handlerItemOffsets() called with:" +
                " outRect = [" + outRect + "]," +
                " dataPosition = [" + dataPosition + "]");
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example: start position 3 and adapter position 5 give data position 2; adapter position
        // 1 gives -2 and is rejected.
        int dataPosition = position - dataSource.getStartPosition();
        if (isValidPosition(dataPosition)) {
            // sides[0] becomes the left inset and sides[1] the right; the top inset is always 0.
            int[] sides = gridHelper.getSideOffsets(dataPosition, dataSource.getSpanCount());
            outRect.set(sides[0], 0, sides[1], getBottomInset(dataPosition));
            logItemOffsets(outRect, dataPosition);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    private int getBottomInset(int dataPosition) {
        if (isNotLastRow(dataPosition)) {
            return bottomOffset;
        }
        if (!drawLast) {
            return bottomOffset;
        }
        return 0;
    }

    /**
     * Example with 3 columns: 7 items give remainder 0, so positions below 6 are not in the last
     * row; 8 items give remainder 1, so positions 6 and 7 form the last row.
     */
    public boolean isNotLastRow(int dataPosition) {
        int columnCount = dataSource.getSpanCount();
        if (columnCount == 1) {
            return dataPosition < dataSource.getItemCount() - 1;
        } else {
            int remainder = (dataSource.getItemCount() - 1) % columnCount;
            return dataPosition < dataSource.getItemCount() - 1 - remainder;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Color.WHITE is -1 as an int, so with the default color nothing is drawn until
        // setDividerColor sets another color.
        if (dividerSize != 0 && dividerColor != -1) {
            areaTop = parent.getTop() + parent.getPaddingTop();
            areaBottom = parent.getBottom() - parent.getPaddingBottom();
            final int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                final View child = parent.getChildAt(i);
                final int position = parent.getChildAdapterPosition(child);
                final int dataPosition = position - dataSource.getStartPosition();
                if (isValidPosition(dataPosition)) {
                    final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                    drawItemDividers(lp, c, child, dataPosition, dataSource.getSpanCount(), dividerSize, dataSource.getItemCount());
                }
            }
        }
    }

    public ModuleItemDecoration setDrawLast(boolean drawLast) {
        this.drawLast = drawLast;
        return this;
    }

    public ModuleItemDecoration setBottomOffset(int bottom) {
        this.bottomOffset = bottom;
        return this;
    }

    public ModuleItemDecoration setDividerColor(int color) {
        this.dividerColor = color;
        paint.setColor(this.dividerColor);
        return this;
    }

    /**
     * The bottom bar starts below the child's bottom margin and is dividerSize tall; both bars are
     * clamped to areaTop and areaBottom before drawing.
     */
    public void drawItemDividers(RecyclerView.LayoutParams layoutParams,
                                 Canvas canvas, View childView, int dataPosition, int itemCountInOneRow,
                                 int dividerOffset, int size) {
        int dividerTop;
        int dividerLeft;
        int dividerRight;
        int dividerBottom;
        dividerLeft = childView.getLeft();
        dividerRight = childView.getRight();
        dividerTop = childView.getBottom() + layoutParams.bottomMargin;
        dividerBottom = dividerTop + dividerSize;
        if (dividerTop < areaTop) {
            dividerTop = areaTop;
        }
        if (dividerBottom > areaBottom) {
            dividerBottom = areaBottom;
        }
        if (dividerTop < dividerBottom && (!drawLast || isNotLastRow(dataPosition))) {
            canvas.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, paint);
        }
        //画右侧
        dividerTop = childView.getTop();
        // For a row that is not last, the right bar keeps the bottom of the bar drawn above, so it
        // runs through the gap under the item; in the last row it ends at the item's bottom.
        if (!isNotLastRow(dataPosition)) {
            dividerBottom = childView.getBottom();
        }

        if (dividerTop < areaTop) {
            dividerTop = areaTop;
        }
        if (dividerBottom > areaBottom) {
            dividerBottom = areaBottom;
        }
        // An item scrolled fully outside the padded area leaves an empty range, so nothing more is
        // drawn.
        if (dividerTop >= dividerBottom) {
            return;
        }
        if (gridHelper.hasRightDivider(dataPosition)) {
            canvas.drawRect(dividerRight, dividerTop, dividerRight + dividerSize, dividerBottom, paint);

        }
    }
}
