package app.recycler;

/**
 * Splits the gaps between the columns of a grid evenly over its items.
 */
public class GridHelper {
    public final int dividerSize;
    public final int horizontalSize;
    public int spanCount = 1;

    public GridHelper(int dividerSize, int horizontalSize) {
        this.dividerSize = dividerSize;
        this.horizontalSize = horizontalSize;
    }

    /**
     * Left and right offsets of the item at a data position, so all columns are equally wide.
     */
    public int[] getSideOffsets(int dataPosition, int spanCount) {
        this.spanCount = spanCount;
        int column = dataPosition % spanCount;
        int left = column * horizontalSize / spanCount;
        int right = horizontalSize - (column + 1) * horizontalSize / spanCount;
        return new int[]{left, right};
    }

    public boolean hasRightDivider(int dataPosition) {
        return dataPosition % spanCount != spanCount - 1;
    }
}
