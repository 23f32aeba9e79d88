/*
 * Draws a crop box as a rectangle with four round corner handles and a 3x3 grid, and lets the user
 * drag a corner to resize it or drag inside it to move it. onTouchEvent records the grabbed part
 * in touchType on ACTION_DOWN, then on each ACTION_MOVE sends the finger delta to one of four
 * resize methods or moves the box, keeping it at least minCropSize and inside the view.
 * setScaleType computes a centered target box for an aspect ratio and animates cropRect toward it;
 * after that, resizing keeps that ratio. Every path reads and writes the shared cropRect, which
 * onLayout resets to fill the view.
 */
package com.solnero.lansongfunc.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

public class ClipMeasureView extends View {

    public Paint borderPaint, handlePaint;
    public ValueAnimator cropAnimator = null;
    /**
     * Read only once, in the constructor, when cropAnimator is configured, so assigning it later
     * does not change the animation length.
     */
    public int animationDuration = 100; // 动画持续时间
    public boolean animating = false; // 是否正在动画
    /**
     * Lower limit in pixels for the box's width and height; the resize methods push the dragged
     * edge back out when a drag would go below it.
     */
    public int minCropSize = 150; // 编辑窗口最小尺寸
    public int handleRadius = 20; // 编辑节点半径
    /**
     * Computed once from handleRadius at field setup (20 + 50 = 70), so changing handleRadius
     * afterwards leaves the touch zone unchanged.
     */
    public int handleTouchSlop = handleRadius + 50; // 裁边节点接触点
    public ScaleType scaleType = ScaleType.FREE;
    /**
     * Set only by setScaleType from its target size; dragging the box does not update these two
     * values.
     */
    public float cropWidth = 0; // 裁切框宽度
    public float cropHeight = 0;
    /**
     * Which part of the box the current gesture grabbed; NULL means the gesture started outside
     * every handle zone and outside the box, so moves do nothing.
     */
    public TouchType touchType = TouchType.NULL;
    /**
     * Kept in this view's own coordinates (0,0 is its top-left corner). onAnimationEnd in
     * setScaleType swaps in a different RectF object.
     */
    public RectF cropRect;

    public ClipMeasureView(Context context) {
        this(context, null);
    }

    public ClipMeasureView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipMeasureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        borderPaint.setColor(Color.RED);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);

        handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        handlePaint.setColor(Color.RED);
        handlePaint.setStyle(Paint.Style.FILL);

        cropRect = new RectF();

        // Runs from 0 to 1 and only supplies the fraction; setScaleType attaches the listeners
        // that turn it into box positions on each call.
        cropAnimator = ValueAnimator.ofFloat(0, 1);
        cropAnimator.setInterpolator(new DecelerateInterpolator());
        cropAnimator.setDuration(animationDuration);
    }

    /**
     * Returns the live object rather than a copy, and after a setScaleType animation ends cropRect
     * points to a new RectF, so a reference taken earlier no longer follows the box.
     */
    public RectF getRectFBorder() {
        return cropRect;
    }

    /**
     * Each handle is a circle of radius handleRadius centred on a corner, drawn as an oval in the
     * square from corner minus radius to corner plus radius.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // drawRect
        canvas.drawRect(cropRect, borderPaint);
        // drawCircle
        canvas.drawOval(cropRect.left - handleRadius, cropRect.top - handleRadius,
                cropRect.left + handleRadius, cropRect.top + handleRadius, handlePaint);

        canvas.drawOval(cropRect.right - handleRadius, cropRect.top - handleRadius,
                cropRect.right + handleRadius, cropRect.top + handleRadius, handlePaint);

        canvas.drawOval(cropRect.left - handleRadius, cropRect.bottom - handleRadius,
                cropRect.left + handleRadius, cropRect.bottom + handleRadius, handlePaint);

        canvas.drawOval(cropRect.right - handleRadius, cropRect.bottom - handleRadius,
                cropRect.right + handleRadius, cropRect.bottom + handleRadius, handlePaint);
        // drawLine
        float weightX = (cropRect.right - cropRect.left) / 3;
        float weightY = (cropRect.bottom - cropRect.top) / 3;

        // The grid lines split the box into thirds; for a box 300 wide starting at left 50, the
        // vertical lines fall at x = 150 and x = 250.
        canvas.drawLine(cropRect.left + weightX, cropRect.top, cropRect.left + weightX,
                cropRect.bottom, handlePaint);

        canvas.drawLine(cropRect.left + weightX * 2, cropRect.top, cropRect.left + weightX * 2,
                cropRect.bottom, handlePaint);

        canvas.drawLine(cropRect.left, cropRect.top + weightY, cropRect.right,
                cropRect.top + weightY, handlePaint);

        canvas.drawLine(cropRect.left, cropRect.top + weightY * 2, cropRect.right,
                cropRect.top + weightY * 2, handlePaint);
    }

    /**
     * Every layout pass resets the box to cover the whole view, discarding any drag or ratio box
     * set before it.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        cropRect.set(0, 0, right - left, bottom - top);
    }

    /**
     * Updated on ACTION_DOWN and after every ACTION_MOVE, so each move's delta is measured from
     * the previous event, not from where the gesture began.
     */
    public float lastTouchX = 0, lastTouchY = 0;

    /**
     * Returns true for every event, so this view keeps receiving the rest of the gesture after
     * ACTION_DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                touchType = TouchType.NULL;

                // Each corner zone is an open square reaching handleTouchSlop on every side of the
                // corner; the corners are tested in the order left-top, right-top, left-bottom,
                // right-bottom, and each break leaves the switch, so the first zone that matches
                // wins.
                if (x < (cropRect.left + handleTouchSlop)
                        && x > (cropRect.left - handleTouchSlop)) {
                    if (y < (cropRect.top + handleTouchSlop)
                            && y > (cropRect.top - handleTouchSlop)) {
                        touchType = TouchType.LeftTOP;
                        break;
                    }
                }

                if (x < (cropRect.right + handleTouchSlop)
                        && x > (cropRect.right - handleTouchSlop)) {
                    if (y < (cropRect.top + handleTouchSlop)
                            && y > (cropRect.top - handleTouchSlop)) {
                        touchType = TouchType.RightTOP;
                        break;
                    }
                }

                if (x < (cropRect.left + handleTouchSlop)
                        && x > (cropRect.left - handleTouchSlop)) {
                    if (y < (cropRect.bottom + handleTouchSlop)
                            && y > (cropRect.bottom - handleTouchSlop)) {
                        touchType = TouchType.LeftBottom;
                        break;
                    }
                }

                if (x < (cropRect.right + handleTouchSlop)
                        && x > (cropRect.right - handleTouchSlop)) {
                    if (y < (cropRect.bottom + handleTouchSlop)
                            && y > (cropRect.bottom - handleTouchSlop)) {
                        touchType = TouchType.RightBottom;
                        break;
                    }
                }

                // Checked only after all four corner zones miss, so a touch near a corner but
                // inside the box resizes rather than moves.
                if (cropRect.contains(x, y)) {
                    touchType = TouchType.MOVE;
                    break;
                }

                break;
            // Runs for every move, even when touchType is NULL, so lastTouchX and lastTouchY still
            // advance and the view is still redrawn.
            case MotionEvent.ACTION_MOVE: {
                float deltaX = x - lastTouchX;
                float deltaY = y - lastTouchY;

                switch (touchType) {
                    case LeftTOP:
                        resizeLeftTop(deltaX, deltaY);
                        break;
                    case RightTOP:
                        resizeRightTop(deltaX, deltaY);
                        break;
                    case LeftBottom:
                        resizeLeftBottom(deltaX, deltaY);
                        break;
                    case RightBottom:
                        resizeRightBottom(deltaX, deltaY);
                        break;
                    case MOVE:
                        float newLeft = cropRect.left + deltaX;
                        float newTop = cropRect.top + deltaY;
                        float newRight = cropRect.right + deltaX;
                        float newBottom = cropRect.bottom + deltaY;
                        // When a step would push an edge to or past a view bound, the whole step
                        // on that axis is dropped rather than shortened. For example, with left at
                        // 5 and deltaX of -10 the box keeps its x position, so a fast drag stops
                        // short of the edge.
                        if (cropRect.left + deltaX <= 0) {
                            newLeft = cropRect.left;
                            newRight = cropRect.right;
                        }

                        if (cropRect.right + deltaX >= getWidth()) {
                            newLeft = cropRect.left;
                            newRight = cropRect.right;
                        }

                        if (cropRect.top + deltaY <= 0) {
                            newTop = cropRect.top;
                            newBottom = cropRect.bottom;
                        }

                        if (cropRect.bottom + deltaY >= getHeight()) {
                            newTop = cropRect.top;
                            newBottom = cropRect.bottom;
                        }
                        // 使用 Rect 类的 set 方法更新矩形的位置和大小
                        cropRect.set(newLeft, newTop, newRight, newBottom);
                        break;
                    case NULL:
                        break;

                }

                lastTouchX = x;
                lastTouchY = y;

                invalidate();
            }
            break;
            // Clearing touchType means a later move without a fresh ACTION_DOWN does not act on
            // the box.
            case MotionEvent.ACTION_UP:
                touchType = TouchType.NULL;
                break;
        }

        return true;
    }

    /**
     * In FREE mode the left and top edges follow the finger, then a too-small side is pushed back
     * out to minCropSize, then clampCropRect pulls any edge outside the view back in. For example,
     * with left 100 and right 300, deltaX 120 gives left 220 and width 80, so dx is 70 and left
     * becomes 150, width 150.
     */
    private void resizeLeftTop(float deltaX, float deltaY) {
        if (scaleType == ScaleType.FREE) {
            cropRect.left += deltaX;
            cropRect.top += deltaY;

            // 处理宽度过小的情况
            if (isWidthTooSmall()) {
                float dx = minCropSize - cropRect.width();
                cropRect.left -= dx;
            }
            // 处理高度过小的情况
            if (isHeightTooSmall()) {
                float dy = minCropSize - cropRect.height();
                cropRect.top -= dy;
            }
            clampCropRect();
        } else {
            // With a fixed ratio the finger's vertical motion is ignored and the vertical step is
            // derived from the horizontal one; in FOUR_TO_THREE a deltaX of 8 moves left by 8 and
            // top by 6.
            deltaY = deltaX * scaleType.ratioY / scaleType.ratioX;

            cropRect.left += deltaX;
            cropRect.top += deltaY;

            // 处理宽度过小的情况
            if (isWidthTooSmall()) {
                float dx = minCropSize - cropRect.width();
                cropRect.left -= dx;
                cropRect.top -= dx * scaleType.ratioY / scaleType.ratioX;
            }
            // 处理高度过小的情况
            if (isHeightTooSmall()) {
                float dy = minCropSize - cropRect.height();
                cropRect.top -= dy;
                cropRect.left -= dy * scaleType.ratioX / scaleType.ratioY;

            }
            // Each bound correction moves the other edge by the matching ratio amount, so the box
            // keeps its aspect ratio while being pulled back into view.
            if (!isXInView(cropRect.left)) {
                float dx = 0 - cropRect.left;
                cropRect.left += dx;
                cropRect.top += dx * scaleType.ratioY / scaleType.ratioX;
            }
            if (!isYInView(cropRect.top)) {
                float dy = 0 - cropRect.top;
                cropRect.top += dy;
                cropRect.left += dy * scaleType.ratioX / scaleType.ratioY;
            }

        }
    }

    /**
     * Same steps as resizeLeftTop, but the right edge is the one that moves horizontally, so a
     * too-small width is fixed by moving right outward.
     */
    private void resizeRightTop(float deltaX, float deltaY) {
        if (scaleType == ScaleType.FREE) {
            cropRect.right += deltaX;
            cropRect.top += deltaY;
            // 处理宽度过小的情况
            if (isWidthTooSmall()) {
                float dx = minCropSize - cropRect.width();
                cropRect.right += dx;
            }
            // 处理高度过小的情况
            if (isHeightTooSmall()) {
                float dy = minCropSize - cropRect.height();
                cropRect.top -= dy;
            }
            clampCropRect();
        } else {
            // Here top moves opposite to the derived step: in FOUR_TO_THREE a deltaX of 8 moves
            // right by 8 and top up by 6, so the box grows by 8 by 6.
            deltaY = deltaX * scaleType.ratioY / scaleType.ratioX;
            cropRect.right += deltaX;
            cropRect.top -= deltaY;
            // 处理宽度过小的情况
            if (isWidthTooSmall()) {
                float dx = minCropSize - cropRect.width();
                cropRect.right += dx;
                cropRect.top -= dx * scaleType.ratioY / scaleType.ratioX;
            }
            // 处理高度过小的情况
            if (isHeightTooSmall()) {
                float dy = minCropSize - cropRect.height();
                cropRect.top -= dy;
                cropRect.right += dy * scaleType.ratioX / scaleType.ratioY;
            }
            // When right passes the view width, the excess dx is removed from right and a matching
            // amount is added back to top, keeping the ratio.
            if (!isXInView(cropRect.right)) {
                float dx = cropRect.right - getWidth();
                cropRect.right -= dx;
                cropRect.top += dx * scaleType.ratioY / scaleType.ratioX;
            }
            if (!isYInView(cropRect.top)) {
                float dy = 0 - cropRect.top;
                cropRect.top += dy;
                cropRect.right -= dy * scaleType.ratioX / scaleType.ratioY;
            }
        }
    }

    /**
     * Mirrors resizeRightTop for the left-bottom corner: left follows deltaX, and bottom moves by
     * the derived step with the sign reversed, so a deltaX of -8 in FOUR_TO_THREE moves left out
     * by 8 and bottom down by 6.
     */
    private void resizeLeftBottom(float deltaX, float deltaY) {
        if (scaleType == ScaleType.FREE) {
            cropRect.left += deltaX;
            cropRect.bottom += deltaY;
            // 处理宽度过小的情况
            if (isWidthTooSmall()) {
                float dx = minCropSize - cropRect.width();
                cropRect.left -= dx;
            }
            // 处理高度过小的情况
            if (isHeightTooSmall()) {
                float dy = minCropSize - cropRect.height();
                cropRect.bottom += dy;
            }
            clampCropRect();
        } else {
            deltaY = deltaX * scaleType.ratioY / scaleType.ratioX;
            cropRect.left += deltaX;
            cropRect.bottom -= deltaY;
            // 处理宽度过小的情况
            if (isWidthTooSmall()) {
                float dx = minCropSize - cropRect.width();
                cropRect.left -= dx;
                cropRect.bottom += dx * scaleType.ratioY / scaleType.ratioX;
            }
            // 处理高度过小的情况
            if (isHeightTooSmall()) {
                float dy = minCropSize - cropRect.height();
                cropRect.bottom += dy;
                cropRect.left -= dy * scaleType.ratioX / scaleType.ratioY;
            }
            if (!isXInView(cropRect.left)) {
                float dx = 0 - cropRect.left;
                cropRect.left += dx;
                cropRect.bottom -= dx * scaleType.ratioY / scaleType.ratioX;
            }
            // Bottom past the view height is pulled back by the excess dy, and left moves inward
            // by the matching ratio amount to keep the shape.
            if (!isYInView(cropRect.bottom)) {
                float dy = cropRect.bottom - getHeight();
                cropRect.bottom -= dy;
                cropRect.left += dy * scaleType.ratioX / scaleType.ratioY;

            }

        }
    }

    /**
     * Both moving edges are right and bottom, so the derived ratio step adds to both directly; a
     * deltaX of 16 in SIXTEEN_TO_NINE moves right by 16 and bottom by 9.
     */
    private void resizeRightBottom(float deltaX, float deltaY) {
        if (scaleType == ScaleType.FREE) {
            cropRect.right += deltaX;
            cropRect.bottom += deltaY;
            // 处理宽度过小的情况
            if (isWidthTooSmall()) {
                float dx = minCropSize - cropRect.width();
                cropRect.right += dx;
            }
            // 处理高度过小的情况
            if (isHeightTooSmall()) {
                float dy = minCropSize - cropRect.height();
                cropRect.bottom += dy;
            }
            clampCropRect();
        } else {
            deltaY = deltaX * scaleType.ratioY / scaleType.ratioX;
            cropRect.right += deltaX;
            cropRect.bottom += deltaY;
            // 处理宽度过小的情况
            if (isWidthTooSmall()) {
                float dx = minCropSize - cropRect.width();
                cropRect.right += dx;
                cropRect.bottom += dx * scaleType.ratioY / scaleType.ratioX;
            }
            // 处理高度过小的情况
            if (isHeightTooSmall()) {
                float dy = minCropSize - cropRect.height();
                cropRect.bottom += dy;
                cropRect.right += dy * scaleType.ratioX / scaleType.ratioY;

            }
            // The bound checks run after the minimum-size fixes, so pulling back into view can
            // leave a side below minCropSize.
            if (!isXInView(cropRect.right)) {
                float dx = cropRect.right - getWidth();
                cropRect.right -= dx;
                cropRect.bottom -= dx * scaleType.ratioY / scaleType.ratioX;
            }
            if (!isYInView(cropRect.bottom)) {
                float dy = cropRect.bottom - getHeight();
                cropRect.bottom -= dy;
                cropRect.right -= dy * scaleType.ratioX / scaleType.ratioY;
            }
        }
    }

    private boolean isWidthTooSmall() {
        return cropRect.width() < minCropSize;
    }

    private boolean isHeightTooSmall() {
        return cropRect.height() < minCropSize;
    }

    /**
     * Both bounds are inclusive, so an edge lying exactly on 0 or on the view's height or width
     * counts as inside.
     */
    private boolean isYInView(float y) {
        return 0 <= y && getHeight() >= y;
    }

    private boolean isXInView(float x) {
        return 0 <= x && getWidth() >= x;
    }

    /**
     * Each distance is measured from the bound it is checked against; subtracting a negative left
     * offset sets left to 0, and right 1030 in a 1000-wide view gives an offset of 30, putting
     * right back at 1000. Only edges outside the view change.
     */
    private void clampCropRect() {
        float clampXLeft = cropRect.left - 0;
        float clampXRight = cropRect.right - getWidth();
        float clampYTop = cropRect.top - 0;
        float clampYBottom = cropRect.bottom - getHeight();
        if (clampXLeft < 0) {
            cropRect.left -= clampXLeft;
        }
        if (clampXRight > 0) {
            cropRect.right -= clampXRight;
        }
        if (clampYTop < 0) {
            cropRect.top -= clampYTop;
        }
        if (clampYBottom > 0) {
            cropRect.bottom -= clampYBottom;
        }
    }

    /**
     * Uses getWidth and getHeight, so it gives a useful box only after layout. It also stores the
     * ratio that the resize methods keep, and it updates cropWidth and cropHeight right away,
     * before the animation finishes.
     */
    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        // 获取需要裁切控件的中心点
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        float halfNewWidth = 0;
        float halfNewHeight = 0;
        // Each case finds the largest box of the ratio that fits the view; FREE fills the whole
        // view and ONE_TO_ONE uses the shorter side for both.
        switch (scaleType) {
            case FREE:
                halfNewWidth = getWidth() / 2f;
                halfNewHeight = getHeight() / 2f;
                break;
            case ONE_TO_ONE:
                halfNewWidth = Math.min(getWidth(), getHeight()) / 2f;
                halfNewHeight = Math.min(getWidth(), getHeight()) / 2f;
                break;

            // For a 1000 by 600 view, halfNewHeight is min(600, 750) / 2 = 300 and halfNewWidth is
            // (4/3 × 600) / 2 = 400, giving an 800 by 600 box.
            case FOUR_TO_THREE:
                if (getWidth() > getHeight()) {
                    halfNewHeight = Math.min(getHeight(), (3f / 4f) * getWidth()) / 2f;
                    halfNewWidth = ((4f / 3f) * (2 * halfNewHeight)) / 2f;
                } else {
                    halfNewWidth = Math.min(getWidth(), getHeight()) / 2f;
                    halfNewHeight = ((2 * halfNewWidth) * (3f / 4f)) / 2f;
                }
                break;
            case THREE_TO_FOUR:
                if (getWidth() > getHeight()) {
                    halfNewHeight = Math.min(getWidth(), getHeight()) / 2f;
                    halfNewWidth = ((2 * halfNewHeight) * (3f / 4f)) / 2f;
                } else {
                    halfNewWidth = Math.min(getWidth(), (3f / 4f) * getHeight()) / 2f;
                    halfNewHeight = ((4f / 3f) * (2 * halfNewWidth)) / 2f;
                }
                break;
            // For a 600 by 1000 portrait view the width case applies: halfNewWidth is 300 and
            // halfNewHeight is (600 × 9/16) / 2 = 168.75, giving a 600 by 337.5 box.
            case SIXTEEN_TO_NINE:
                if (getWidth() > getHeight()) {
                    halfNewWidth = Math.min(getWidth(), (16f / 9f) * getHeight()) / 2f;
                    halfNewHeight = ((2 * halfNewWidth) * (9f / 16f)) / 2f;
                } else {
                    halfNewWidth = Math.min(getWidth(), getHeight()) / 2f;
                    halfNewHeight = ((2 * halfNewWidth) * (9f / 16f)) / 2f;
                }
                break;
            case NINE_TO_SIXTEEN:
                if (getWidth() > getHeight()) {
                    halfNewHeight = Math.min(getWidth(), getHeight()) / 2f;
                    halfNewWidth = ((2 * halfNewHeight) * (9f / 16f)) / 2f;
                } else {
                    halfNewWidth = Math.min(getWidth(), (9f / 16f) * getHeight()) / 2f;
                    halfNewHeight = ((16f / 9f) * (2 * halfNewWidth)) / 2f;
                }
                break;

        }
        // 创建裁切控件的目标矩形
        RectF originalRect = new RectF(cropRect);
        // Centered on the view's midpoint; centerX and centerY use integer division, so an odd
        // size rounds the center down by half a pixel.
        RectF targetRect = new RectF(centerX - halfNewWidth, centerY - halfNewHeight,
                centerX + halfNewWidth, centerY + halfNewHeight);
        // 计算矩形之间的差异
        final float dLeft = targetRect.left - originalRect.left;
        // Per-edge offsets from the current box to the target; each animation frame adds the
        // current fraction of these to originalRect.
        final float dTop = targetRect.top - originalRect.top;
        final float dRight = targetRect.right - originalRect.right;
        final float dBottom = targetRect.bottom - originalRect.bottom;

        // cancel() also fires onAnimationEnd, which moves cropRect to the earlier target.
        // originalRect was already copied above, so the new animation starts from the box as last
        // drawn. The earlier call's listeners are removed after that, so only this call's run.
        if (animating) {
            cropAnimator.cancel();
        }
        cropAnimator.removeAllListeners();
        cropAnimator.removeAllUpdateListeners();

        cropAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Replaces cropRect with the target object itself rather than copying its values,
                // so later drags and the next setScaleType work on targetRect.
                cropRect = targetRect;
                invalidate();

                animating = false;
            }
        });

        cropAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // The fraction passes through the DecelerateInterpolator, so edges move quickly at
                // first and slow near the target; at 0.5 each edge is already past halfway.
                float fractionValue = (float) animator.getAnimatedValue();

                cropRect.set(originalRect.left + (dLeft * fractionValue), originalRect.top
                                + (dTop * fractionValue), originalRect.right + (dRight * fractionValue),
                        originalRect.bottom + (dBottom * fractionValue));

                invalidate();
            }
        });

        cropAnimator.start();

        this.cropWidth = halfNewWidth * 2;
        this.cropHeight = halfNewHeight * 2;
    }


    /**
     * ratioX and ratioY are used only in the locked-ratio branches of the resize methods; FREE
     * takes the free branch, so its zero ratios are never divided by.
     */
    public enum ScaleType {
        FREE(0, 0),
        ONE_TO_ONE(1, 1),
        THREE_TO_FOUR(3, 4),
        FOUR_TO_THREE(4, 3),
        NINE_TO_SIXTEEN(9, 16),
        SIXTEEN_TO_NINE(16, 9);

        public float ratioX;
        public float ratioY;

        ScaleType(float ratioX, float ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    /**
     * Set by the hit test on ACTION_DOWN and read on each ACTION_MOVE to pick which edges the drag
     * changes.
     */
    public enum TouchType {
        NULL,
        LeftTOP,
        RightTOP,
        LeftBottom,
        RightBottom,
        MOVE,
    }
}
