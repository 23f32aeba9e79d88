/*
 * Adds borders around RecyclerView items as the subclass describes them in getDivider(position).
 * getItemOffsets reserves each side's width as an inset around the item. onDraw paints each side
 * as a filled rectangle inside that inset, just outside the child's bounds. Widths are given in dp
 * and turned into pixels with the display density captured at construction. A null Divider means
 * that item gets no inset and no drawing.
 */
package com.dordavia.hundun.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws each item's side lines from getDivider(position) and reserves their width as offsets.
 */
public abstract class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    @Nullable
    public abstract Divider getDivider(int itemPosition);

    private int px(float dp) {
        // Rounds to the nearest pixel: at density 2.75, a 1 dp line gives (int)(2.75 + 0.5) = 3
        // px.
        return (int) (dp * density + 0.5f);
    }

    private int width(SideLine line) {
        // A line that is null or switched off takes no space, whatever width it holds.
        return line != null && line.isHave() ? px(line.getWidthDp()) : 0;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Divider divider = getDivider(parent.getChildAdapterPosition(view));
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(width(divider.leftSideLine), width(divider.topSideLine), width(divider.rightSideLine), width(divider.bottomSideLine));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Divider divider = getDivider(parent.getChildAdapterPosition(child));
            if (divider == null) {
                continue;
            }
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            draw(c, divider.leftSideLine, l - width(divider.leftSideLine), t, l, b);
            draw(c, divider.topSideLine, l, t - width(divider.topSideLine), r, t);
            draw(c, divider.rightSideLine, r, t, r + width(divider.rightSideLine), b);
            draw(c, divider.bottomSideLine, l, b, r, b + width(divider.bottomSideLine));
        }
    }

    private void draw(Canvas c, SideLine line, int left, int top, int right, int bottom) {
        // A colour of 0, which is fully transparent, skips drawing, although getItemOffsets still
        // reserves the width.
        if (line != null && line.isHave() && line.getColor() != 0) {
            paint.setColor(line.getColor());
            c.drawRect(left, top, right, bottom, paint);
        }
    }
}
