/*
 * Draws a one-line horizontal menu. The current item is centered in red above a red dot, and the
 * other items run out to the left and right in white, itemSpacing apart. While drawing, each
 * visible item's hit box is written into itemRects, and items past the edge get an empty box.
 * Touch handling reads those boxes: a horizontal swipe steps the selection by one, and a short tap
 * selects the item under the finger. Both go through selectItem, which clamps the index, tells the
 * listener and redraws. setItems must run first, because it fills items and sizes itemRects to
 * match.
 */
package com.dordavia.ui;

import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;


import com.alvaza.base.lib.utils.CoreUtils;
import com.dordavia.R;

import java.util.ArrayList;

/**
 * CustomMenuView is a custom view that displays a menu with multiple items.
 */
public class CustomMenuView extends View {
    public ArrayList<String> items = new ArrayList<>();
    public Paint textPaint; // Paint for text
    public Context context;
    public int index = 0; // Current index
    public Rect textBounds = new Rect();
    /**
     * Text baseline, taken once on the first draw from the view height and the font's line height,
     * then reused.
     */
    public int baselineY = 0;
    public int itemSpacing = 30; // Spacing between items
    public ItemSelectListener listener;
    public float downY; // Touch down Y coordinate
    public Rect[] itemRects; // Rectangles for each item
    public float downX; // Touch down X coordinate
    /**
     * Time of the last swipe step; it is reset to 0 on each press so the first move can step at
     * once.
     */
    public long lastSwitchTime = 0; // Last switch time for transitions
    public long downTime; // Time when touch down occurred
    public boolean moved; // Flag indicating if the touch has moved

    public CustomMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Initialize the view with the given context.
     *
     * @param context The context used for initialization.
     */
    private void init(Context context) {
        this.context = context;
        // The spacing in dp replaces the field's default of 30.
        itemSpacing = CoreUtils.dip2px(context, 20);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(CoreUtils.dpToPixel(14)); // Set text size
        textPaint.setStrokeWidth(4); // Set stroke width
        textPaint.setTextAlign(Paint.Align.CENTER); // Set text alignment
        textPaint.setStyle(Paint.Style.FILL); // Set style
    }

    /**
     * 在指定坐标系内绘制右侧菜单项
     *
     * @param canvas 画布对象
     * @param centerX 中心X坐标
     * @param initialXOffset 初始X偏移量
     */
    private void drawItemsRight(Canvas canvas, int centerX, int initialXOffset) {
        // Items after the current one are placed outward from the right edge of the centered text.
        // With centerX 200, a centered item 40 px wide (initialXOffset 20), itemSpacing 60 and a
        // next item 50 px wide, that item's text is centered at 220 + 60 + 25 = 305 and its hit
        // box spans 280 to 330.
        int index = this.index;
        int xOffset = centerX + initialXOffset;
        while ((++index) < items.size()) {
            /* 绘制右侧菜单项文本 */
            String text = items.get(index);
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            canvas.drawText(text, xOffset + itemSpacing + textBounds.width() / 2f, baselineY, textPaint);

            xOffset = xOffset + itemSpacing + textBounds.width();

            /* 设置菜单项矩形区域 */
            itemRects[index].set(xOffset - textBounds.width(), 0, xOffset, getHeight());

            /* 如果绘制到屏幕边缘之外，则设置剩余项为空矩形 */
            if (xOffset > getWidth()) {
                while ((++index) < items.size()) {
                    itemRects[index].set(0, 0, 0, 0);
                }
                return;
            }
        }
    }

    /**
     * Draw the canvas with the given index.
     *
     * @param canvas The canvas to be drawn.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.size() <= 0)
            return;
        // An out-of-range index is reset to 0 here, and the listener is not told.
        if (index < 0 || index >= items.size())
            index = 0;

        int centerX = (int) (getWidth() / 2f);

        // Red is used for the dot and the centered text; white is set afterwards for the
        // neighbors.
        textPaint.setColor(ContextCompat.getColor(context, R.color.red));
        canvas.drawCircle(centerX, getHeight() - 20, 8, textPaint);
        if (baselineY == 0) {
            // Computed only once, so later height changes keep the old baseline.
            baselineY = (int) (getHeight() - (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top));
        }
        String text = items.get(index);
        canvas.drawText(text, centerX, baselineY, textPaint);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // The centered item's hit box is its text width around centerX, at full view height.
        itemRects[index].set(centerX - textBounds.width() / 2, 0, textBounds.width() / 2 + centerX, getHeight());

        textPaint.setColor(ContextCompat.getColor(context, R.color.white));
        drawItemsLeft(canvas, centerX, textBounds.width() / 2);
        drawItemsRight(canvas, centerX, textBounds.width() / 2);
    }

    private void drawItemsLeft(Canvas canvas, int centerX, int xOffset) {
        // Mirrors drawItemsRight. xOffset is the distance from centerX to the left edge of the
        // last item placed, so each box starts at centerX - xOffset. Once that distance exceeds
        // centerX, the item has crossed x = 0 and the remaining boxes are emptied.
        int index = this.index;
        while ((--index) >= 0) {
            // Draw the text item
            String text = items.get(index);
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            canvas.drawText(text, centerX - xOffset - itemSpacing - textBounds.width() / 2f, baselineY, textPaint);

            // Adjust the x-coordinate for the next item
            xOffset = xOffset + itemSpacing + textBounds.width();
            itemRects[index].set(centerX - xOffset, 0, centerX - xOffset + textBounds.width(), getHeight());

            // If the items have run past the left edge, stop drawing
            if (xOffset > centerX) {
                // Set the rectangles for the remaining items to be empty
                while ((--index) >= 0) {
                    itemRects[index].set(0, 0, 0, 0);
                }
                break;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events with more than one pointer are ignored, but they are still consumed by returning
        // true.
        if (event.getPointerCount() == 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    moved = false;
                    lastSwitchTime = 0;
                    downTime = System.currentTimeMillis();
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!moved) {
                        // Moving more than 10 px on either axis turns the press into a move, which
                        // rules out a tap on release.
                        if (Math.abs(event.getX() - downX) > 10 || Math.abs(event.getY() - downY) > 10) {
                            moved = true;
                        }
                    }

                    // A step is allowed once per 800 ms, or at once when the finger is more than
                    // 200 px from the anchor. lastSwitchTime is taken whenever this gate opens,
                    // even when the finger is within 20 px and nothing changes. Moving right more
                    // than 20 px selects the previous item, and moving left selects the next.
                    // downX then moves to the finger, so each further step needs another 20 px.
                    if (System.currentTimeMillis() - lastSwitchTime > 800 || Math.abs(event.getX() - downX) > 200) {
                        lastSwitchTime = System.currentTimeMillis();
                        if (event.getX() - downX > 20) {
                            selectItem(index - 1);
                            downX = event.getX();
                        } else if (event.getX() - downX < -20) {
                            selectItem(index + 1);
                            downX = event.getX();
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // A tap is a press that never moved and lasted under 1000 ms, and
                    // ACTION_CANCEL is treated the same way. It selects the first non-empty box
                    // from the last draw that holds the press point.
                    if (!moved && itemRects != null && System.currentTimeMillis() - downTime < 1000) {
                        for (int i = 0; i < itemRects.length; i++) {
                            Rect rect = itemRects[i];
                            if (rect != null && rect.width() != 0 && rect.contains((int) downX, (int) downY)) {
                                selectItem(i);
                                break;
                            }
                        }
                    }
                    break;
            }
        }
        return true;
    }

    public void selectItem(int newIndex) {
        index = newIndex;
        // The index is clamped to 0..size-1: with 5 items, -1 becomes 0 and 7 becomes 4, and with
        // no items the result is -1. The listener hears every call, even when the index has not
        // changed.
        index = Math.min(items.size() - 1, Math.max(0, index));
        if (listener != null) {
            listener.onItemSelected(index);
        }
        invalidate();
    }

    public void setItems(ArrayList<String> items, int index) {
        // Entries are copied into this view's own list, and a null or empty argument leaves the
        // menu empty. The index is not checked here; onDraw falls back to 0 if it is out of range.
        this.items.clear();
        this.index = index;
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        // A fresh empty box per item; the boxes get their sizes on the next draw.
        itemRects = new Rect[this.items.size()];
        for (int i = 0; i < itemRects.length; i++) {
            itemRects[i] = new Rect();
        }
        invalidate();
    }

    public void setIndex(int index) {
        // Unlike selectItem, this neither clamps the index nor calls the listener.
        this.index = index;
        invalidate();
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public interface ItemSelectListener {
        void onItemSelected(int index);
    }
}
