/*
 * Draws a row of equal-width color swatches and lets a tap, drag or fling choose one, then reports
 * the chosen color and its index to a ColorPicker.ColorChangedListener. Measuring sets the width
 * to one itemWidth per color. Layout then cuts the strip into itemRects, and drawing paints them
 * with only the two outer ends rounded. The GestureDetector moves indicatorRect, an undrawn box
 * one item wide that is centered on the finger. When the gesture ends, finishDrag hit-tests that
 * box against itemRects, snaps it back onto the chosen swatch and notifies the listener. onLayout
 * has to run before onDraw or any touch, because both read itemRects and indicatorRect.
 */
package com.dordavia.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.alvaza.base.lib.utils.CoreUtils;
import com.dordavia.R;

public class ColorDragView extends View {
    /**
     * Swatch colors in display order; itemRects and the measured width are both sized from this
     * array.
     */
    public int[] colors;
    public Rect[] itemRects = null;
    public Rect indicatorRect;
    public Paint paint = new Paint();
    public ColorPicker.ColorChangedListener colorListener;
    /**
     * Slack in pixels on each side when the indicator is matched to a swatch; onLayout sets it to
     * half an item.
     */
    public int tolerance;
    /**
     * Index of the chosen swatch; it starts on the fourth color and only updateSelectedIndex
     * changes it.
     */
    public int selectedIndex = 3;
    public int itemWidth = CoreUtils.dpToPixel(20);
    public int cornerRadius = CoreUtils.dpToPixel(3);

    public ColorDragView(Context context) {
        this(context, null);
    }

    public ColorDragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable
                .extdragarray);
        ta.recycle();
        //默认颜色
        if (colors == null || colors.length == 0) {
            // colors is still null at this point, so this 24-color palette is always installed
            // here; setColorArr can replace it later.
            colors = new int[]{
                    Color.parseColor("#ffffff"),
                    Color.parseColor("#ADADAD"),
                    Color.parseColor("#3C3C3C"),
                    Color.parseColor("#171916"),
                    Color.parseColor("#000000"),
                    Color.parseColor("#FECEC2"),
                    Color.parseColor("#F5998C"),
                    Color.parseColor("#E5434E"),
                    Color.parseColor("#BD1D35"),
                    Color.parseColor("#C1131C"),
                    Color.parseColor("#FFF3C9"),
                    Color.parseColor("#F5DF69"),
                    Color.parseColor("#FBAD4B"),
                    Color.parseColor("#FF711F"),
                    Color.parseColor("#FF0016"),
                    Color.parseColor("#FFF1F1"),
                    Color.parseColor("#FEDEE3"),
                    Color.parseColor("#FF97B6"),
                    Color.parseColor("#FF3C9A"),
                    Color.parseColor("#FF0070"),
                    Color.parseColor("#71369a"),
                    Color.parseColor("#6720d4"),
                    Color.parseColor("#164c6e"),
                    Color.parseColor("#9f9f9f"),
            };
        }
        itemRects = new Rect[colors.length];
        paint.setAntiAlias(true);
        gestureDetector = new GestureDetector(context, new GestureHandler());
    }

    public float touchX = -1;
    public boolean scrolling = false;
    public boolean dragging = false;

    /**
     * Returns the chosen swatch color, or opaque black when selectedIndex is past the end of
     * colors.
     */
    public int getColor() {
        if (colors != null && colors.length > selectedIndex) {
            return colors[selectedIndex];
        }
        return 0xFF000000;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint
                .ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // The first and last swatches are drawn as rounded rectangles, then small cornerRadius
        // squares cover their inner corners, so the strip is rounded only at its two outer ends.
        RectF r = new RectF(itemRects[0]);
        paint.setColor(colors[0]);
        canvas.drawRoundRect(r,
                cornerRadius, cornerRadius,
                paint);
        // 右上角的位置用直角代替
        canvas.drawRect(r.right - cornerRadius, 0, r.right,
                cornerRadius, paint);
        // 右下角也用直角代替
        canvas.drawRect(r.right - cornerRadius,
                r.bottom - cornerRadius, r.right, r.bottom, paint);
        int last = itemRects.length - 1;
        // Middle swatches, indexes 1 to length - 2, are plain rectangles.
        for (int i = 1; i < last; i++) {
            Rect rect = itemRects[i];
            paint.setColor(colors[i]);
            canvas.drawRect(rect, paint);
        }
        r = new RectF(itemRects[last]);
        paint.setColor(colors[last]);
        canvas.drawRoundRect(r,
                cornerRadius, cornerRadius,
                paint);
        // 左上角的位置用直角代替
        canvas.drawRect(r.left, 0, r.left + cornerRadius,
                cornerRadius, paint);
        // 左下角也用直角代替
        canvas.drawRect(r.left, r.bottom - cornerRadius,
                r.left + cornerRadius, r.bottom, paint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        tolerance = itemWidth / 2;
        // Swatches sit edge to edge from x = 0, each itemWidth wide and as tall as the view; with
        // itemWidth 60 px, swatch 2 spans 120 to 180.
        int x = 0;
        for (int i = 0, len = colors.length; i < len; i++) {
            Rect r = new Rect(x, 0, x + itemWidth, getHeight());
            itemRects[i] = r;
            x += itemWidth;
        }
        // The indicator starts as a copy of the chosen swatch, so later offsetTo calls keep its
        // width and top.
        indicatorRect = new Rect(itemRects[selectedIndex]);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width ignores the parent's width spec and is exactly one itemWidth per color; only
        // the height comes from the spec.
        int w = colors.length * itemWidth;
        int h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    public GestureDetector gestureDetector;

    public class GestureHandler extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // The indicator is centered on the finger as soon as it goes down, so even a quick tap
            // ends with a hit-test at the touch point.
            scrolling = false;
            dragging = true;
            touchX = e.getX();
            int x = (int) touchX - itemWidth / 2;
            int y = indicatorRect.top;
            indicatorRect.offsetTo(x, y);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            touchX = e.getX();
            finishDrag();
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The indicator follows the finger, centered on it as in onDown. finishDrag clears
            // scrolling, so the end of the drag still tells the listener.
            scrolling = true;
            touchX = e2.getX();
            indicatorRect.offsetTo((int) touchX - itemWidth / 2, indicatorRect.top);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling ends the drag wherever the last onScroll left the indicator.
            finishDrag();
            return true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs first, so its callbacks have updated the state before ACTION_UP is
        // checked. A tap or fling has already cleared dragging, so finishDrag runs only once per
        // gesture.
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    touchX = event.getX();
                    finishDrag();
                }
                scrolling = false;
                break;
        }
        invalidate();
        // Returning true claims the whole gesture, so later move and up events keep arriving.
        return true;
    }

    /*结束拖动*/
    private void finishDrag() {
        dragging = false;
        scrolling = false;
        updateSelectedIndex();
    }

    /*根据拖动更新索引*/
    private void updateSelectedIndex() {
        // Scanning left to right, the first swatch wins whose bounds, widened by tolerance, hold
        // the indicator. With itemWidth 60 and tolerance 30, a touch at x = 100 gives an indicator
        // from 70 to 130. Swatch 0 fails because 130 is not below 90, and swatch 1 passes because
        // 70 >= 30 and 130 < 150. If the finger is past either end, no swatch matches and
        // selectedIndex stays as it was.
        for (int i = 0; i < itemRects.length; i++) {
            Rect itemRect = itemRects[i];
            Rect r = indicatorRect;
            if (r.left >= itemRect.left - tolerance && r.right < itemRect.right + tolerance) {
                selectedIndex = i;
                break;
            }
        }
        notifyColorChanged();
    }

    /*通知颜色改变了*/
    private void notifyColorChanged() {
        // Snaps the indicator back onto the chosen swatch, so the next gesture starts from a
        // whole-item box.
        Rect rect = itemRects[selectedIndex];
        indicatorRect = new Rect(rect);
        if (colorListener != null && !scrolling) {
            colorListener.onColorChanged(colors[selectedIndex], selectedIndex);
        }
    }

    public void setColorArr(int[] color) {
        colors = color;
    }

    public void setColorChangedListener(ColorPicker.ColorChangedListener colorListener) {
        this.colorListener = colorListener;
    }
}
