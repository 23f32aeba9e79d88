/*
 * Reserves dividerSize pixels around RecyclerView items and paints divider bands into that space,
 * choosing the layout from the attached layout manager. getItemOffsets and onDraw branch the same
 * way: a linear manager that is not a grid, split by orientation, versus any other manager.
 * Horizontal lists get a band to the right of each child and vertical lists a band below each
 * child, while the other branch uses drawGridSimple when gridMode is 0 and drawGridFull otherwise.
 * Every band is painted with the divider drawable when it is non-null and with dividerPaint when
 * it is non-null, so both can paint the same band; the constructor used decides which of them is
 * set.
 */
package app.recycler;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Drawable stretched over each band; only the (size, Drawable) constructor sets it, otherwise
     * it stays null.
     */
    public Drawable divider;
    /**
     * Band thickness and per-side item offset in pixels. Offsets go on both sides of every item,
     * so neighbours sit 2 * dividerSize apart while a band is only dividerSize thick: with 4, a
     * vertical list leaves an 8 px gap and paints the upper 4 px of it.
     */
    public int dividerSize;
    /**
     * Stays -1 when no colour was passed. setColorResId only stores the value; dividerPaint keeps
     * the colour it was given in the constructor.
     */
    public int colorResId = -1;
    /**
     * Created only by the two colour constructors; when non-null, every band is filled with it as
     * a rectangle.
     */
    public Paint dividerPaint;
    /**
     * 网格模式
     */
    public int gridMode;

    /**
     * Sets only the size, so items get offsets but no band is painted, because divider and
     * dividerPaint both stay null.
     */
    public DividerDecoration(int dividerSize) {
        this.dividerSize = dividerSize;
    }

    public DividerDecoration(int dividerSize, Drawable divider) {
        this.dividerSize = dividerSize;
        this.divider = divider;
    }

    /**
     * Builds a FILL paint so each band is a solid rectangle; divider stays null and gridMode stays
     * 0.
     */
    public DividerDecoration(int dividerSize, int colorResId) {
        this.dividerSize = dividerSize;
        this.colorResId = colorResId;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(colorResId);
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setStrokeWidth(dividerSize * 2);
    }

    /**
     * Same paint setup as the two-int constructor, plus gridMode; any value other than 0 selects
     * drawGridFull.
     */
    public DividerDecoration(int dividerSize, int colorResId, int gridMode) {
        this.dividerSize = dividerSize;
        this.colorResId = colorResId;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(colorResId);
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setStrokeWidth(dividerSize * 2);
        this.gridMode = gridMode;
    }

    public int getColorResId() {
        return colorResId;
    }

    public void setColorResId(@ColorRes int colorResId) {
        this.colorResId = colorResId;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With no layout manager outRect is left as passed in, so the item gets no spacing.
        if (parent.getLayoutManager() == null) {

        } else {
            // GridLayoutManager extends LinearLayoutManager, so the second test keeps grids out of
            // this branch and sends them to the four-sided offsets below.
            if (parent.getLayoutManager() instanceof LinearLayoutManager && !(parent.getLayoutManager() instanceof GridLayoutManager)) { //线性布局
                LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
                if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                    outRect.set(dividerSize, 0, dividerSize, 0);
                } else {
                    outRect.set(0, dividerSize, 0, dividerSize);
                }
            } else {
                // Four equal sides: two neighbouring cells end up 2 * dividerSize apart, and cells
                // at the list edge get dividerSize next to the padding.
                outRect.set(dividerSize, dividerSize, dividerSize, dividerSize);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // 这里的朝向指的是RecyclerView的朝向【ListView】
        if (parent.getLayoutManager() == null) {
        } else {
            if (parent.getLayoutManager() instanceof LinearLayoutManager && !(parent.getLayoutManager() instanceof GridLayoutManager)) {

                LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
                //横向
                if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                    // In a horizontal list this draws full-height bands between columns.
                    drawVerticalDividers(c, parent);
                } else {
                    drawHorizontalDividers(c, parent);
                }
            } else {
                // gridMode is 0 unless the three-int constructor or the public field sets it
                // otherwise.
                if (gridMode == 0) {
                    drawGridSimple(c, parent);
                } else {
                    drawGridFull(c, parent);
                }
            }
        }
    }

    /**
     * Paints one band under every attached child, the last one included, spanning the padded
     * width. Example: width 1080, padding 16 on each side, child bottom 200 with no margin,
     * dividerSize 4 give the rect (16, 200, 1064, 204).
     */
    private void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }


    /**
     * Mirror of drawHorizontalDividers for horizontal lists: a band starting at each child's right
     * margin edge and running the padded height, e.g. child right 300 with no margin and size 4
     * give x 300 to 304.
     */
    private void drawVerticalDividers(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }


    /**
     * Grid variant that leaves out bottom bands on the last rows and right bands on children whose
     * index falls on the last column.
     */
    private void drawGridSimple(Canvas c, RecyclerView parent) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        final int childCount = parent.getChildCount();
        // endFlag is how many leading children get a bottom band: full rows minus one, at least
        // one row, counted in children; with fewer children than the span count, all of them.
        // Example with span 3: 10 children give (3 - 1) * 3 = 6, 4 children give 1 * 3 = 3, 2
        // children give 2.
        int endFlag = parent.getChildCount() / layoutManager.getSpanCount() - 1;
        endFlag = endFlag >= 1 ? endFlag : 1;
        endFlag *= layoutManager.getSpanCount();
        if ((parent.getChildCount() < layoutManager.getSpanCount())) {
            endFlag = parent.getChildCount();
        }
        // rightOffset is the next child index that gets no right band: span - 1, then stepping by
        // span, so with span 3 indices 2, 5 and 8 are skipped.
        int rightOffset = layoutManager.getSpanCount() - 1;

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            if (i < endFlag) {
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + dividerSize;
                // The horizontal extent follows the child's own bounds, margins included.
                final int left = child.getLeft() - params.leftMargin;
                final int right = child.getRight() + params.rightMargin;
                if (divider != null) {
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
                if (dividerPaint != null) {
                    c.drawRect(left, top, right, bottom, dividerPaint);
                }
            }

            if (i != rightOffset) {
                // The vertical extent follows the child's own bounds and reaches dividerSize past
                // its bottom margin.
                final int top = child.getTop() - params.topMargin;
                // Extending the band dividerSize past the bottom margin fills the corner square
                // where it meets the bottom band, which covers only the child's own width.
                final int bottom = child.getBottom() + params.bottomMargin + dividerSize;
                final int left = child.getRight() + params.rightMargin;
                final int right = left + dividerSize;
                if (divider != null) {
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
                if (dividerPaint != null) {
                    c.drawRect(left, top, right, bottom, dividerPaint);
                }
            } else {
                rightOffset = rightOffset + layoutManager.getSpanCount();
            }
        }
    }


    /**
     * Grid variant that gives every child a bottom and a right band, adds a top band for children
     * whose index is below the span count, and a left band for children whose index is a multiple
     * of the span count.
     */
    private void drawGridFull(Canvas c, RecyclerView parent) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {

            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Bottom and right bands use the same bounds as in drawGridSimple, with no children
            // excluded.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerSize;
            // This band spans the child's own width, margins included.
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }

            top = child.getTop() - params.topMargin;
            bottom = child.getBottom() + params.bottomMargin + dividerSize;
            left = child.getRight() + params.rightMargin;
            right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }

            if (i < layoutManager.getSpanCount()) {
                top = child.getTop() + params.topMargin;
                bottom = top + dividerSize;
                // The top band starts at the child's top plus its top margin, dividerSize tall,
                // and its x range grows with the index: with dividerSize 4, zero margins and 100
                // px wide children, i = 0 gives 4 to 104 and i = 1 gives 8 to 212.
                left = (params.leftMargin + dividerSize) * (i + 1);
                right = left + child.getMeasuredWidth() * (i + 1) + dividerSize * i;
                if (divider != null) {
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
                if (dividerPaint != null) {
                    c.drawRect(left, top, right, bottom, dividerPaint);
                }
            }


            if (i % layoutManager.getSpanCount() == 0) {
                // The left band's y range comes from the row index i / span: with dividerSize 4,
                // zero margins and 100 px tall children, row 0 spans 4 to 108 and row 1 spans 8 to
                // 212; x starts at the child's left plus its left margin.
                top = (params.topMargin + dividerSize) * ((i / layoutManager.getSpanCount()) + 1);
                bottom = (child.getMeasuredHeight() + dividerSize) * ((i / layoutManager.getSpanCount()) + 1) + dividerSize;
                left = child.getLeft() + params.leftMargin;
                right = left + dividerSize;
                if (divider != null) {
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
                if (dividerPaint != null) {
                    c.drawRect(left, top, right, bottom, dividerPaint);
                }
            }
        }
    }

}
