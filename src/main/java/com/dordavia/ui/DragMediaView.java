/*
 * Keeps an editable frame, in preview pixels, that one finger moves and two fingers scale and
 * turn. It is drawn and takes touches only while control is on. onTouchEvent changes rect and
 * angle in place. It calls the drag listener on every move and the touch-up listener when the
 * gesture ends. getSrcRectF, getCenter, getDisf and getRotateAngle then read the result back.
 * getSrcRectF divides by the size array, so that array must already hold the preview's width and
 * height.
 */
package com.dordavia.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.alvaza.models.FlipType;

/**
 * The frame of a clip over the preview: one finger moves it, two fingers scale and turn it, a tap
 * on its top-left corner deletes it. Sizes are pixels of the preview (size = {width, height}).
 */
public class DragMediaView extends View {
    /**
     * Touch tolerance around the delete corner, in pixels: a down within 40 px on each axis
     * counts, while the drawn circle has a radius of 20.
     */
    private static final int HANDLE = 40;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The preview's {width, height}; the array is held by reference, so the caller's later changes
     * to it show through here.
     */
    private final int[] size;
    private final RectF rect;
    /**
     * Width at creation, at least 1 so getDisf never divides by zero; a frame made 200 px wide and
     * scaled to 300 px gives getDisf 1.5.
     */
    private final float baseWidth;
    private float angle;
    private FlipType flipType;
    private boolean control;
    private OnDeleteListener delListener;
    private OnDragListener touchListener;
    /**
     * Previous pointer position and, for two-finger gestures, the previous finger distance and
     * angle; each move applies only the change since these.
     */
    private float lastX, lastY, lastDistance, lastAngle;

    public DragMediaView(Context context, float angle, int[] size, Rect rect, FlipType flipType) {
        super(context);
        this.angle = angle;
        this.size = size;
        this.rect = new RectF(rect);
        this.baseWidth = Math.max(1, rect.width());
        this.flipType = flipType;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.WHITE);
    }

    public void setControl(boolean control) {
        this.control = control;
        invalidate();
    }

    public void setDelListener(OnDeleteListener listener) {
        delListener = listener;
    }

    public void setTouchListener(OnDragListener listener) {
        touchListener = listener;
    }

    /** The frame as fractions (0..1) of the preview. */
    public RectF getSrcRectF() {
        // Divides each edge by the preview size: with a 1080 px wide preview, a left edge at 270
        // gives 0.25.
        return new RectF(rect.left / size[0], rect.top / size[1], rect.right / size[0], rect.bottom / size[1]);
    }

    public Point getCenter() {
        return new Point((int) rect.centerX(), (int) rect.centerY());
    }

    public int getRotateAngle() {
        // The cast truncates toward zero, so 45.9 degrees reads as 45.
        return (int) angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
        invalidate();
    }

    /** The frame's width over its width when it was made. */
    public float getDisf() {
        return rect.width() / baseWidth;
    }

    public FlipType getFlipType() {
        return flipType;
    }

    public void setFlipType(FlipType flipType) {
        this.flipType = flipType;
    }

    public void recycle() {
        delListener = null;
        touchListener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!control) {
            return;
        }
        canvas.save();
        // Rotates about the frame's centre so the outline and handle turn with the angle; restore
        // keeps the rotation from reaching later drawing.
        canvas.rotate(angle, rect.centerX(), rect.centerY());
        canvas.drawRect(rect, paint);
        // The handle is placed on the unrotated top-left corner, and the canvas rotation carries
        // it round with the frame.
        canvas.drawCircle(rect.left, rect.top, HANDLE / 2f, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches reach the views below while the frame is not being edited.
        if (!control) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                double r = Math.toRadians(angle);
                float cx = rect.centerX(), cy = rect.centerY();
                // Turns the top-left corner about the centre by angle to find where the handle is
                // drawn on screen: at angle 90, centre (100,100) and corner (50,50), this gives
                // (150,50).
                float hx = (float) (cx + (rect.left - cx) * Math.cos(r) - (rect.top - cy) * Math.sin(r));
                float hy = (float) (cy + (rect.left - cx) * Math.sin(r) + (rect.top - cy) * Math.cos(r));
                // A down within HANDLE px of that point on both axes deletes, and the early return
                // skips the lastX/lastY update below.
                if (delListener != null && Math.abs(event.getX() - hx) < HANDLE
                        && Math.abs(event.getY() - hy) < HANDLE) {
                    delListener.onDelete(this);
                    return true;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger starts a pinch; storing its distance and angle now makes the
                // first two-finger move compare against fresh values.
                lastDistance = distance(event);
                lastAngle = turn(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float d = distance(event), a = turn(event);
                    // The guard skips scaling while lastDistance is still 0. Otherwise the frame
                    // scales about its centre by the ratio of finger distances: width 200, with
                    // the distance going from 100 to 150, becomes 300 around the same centre.
                    if (lastDistance > 0) {
                        float s = d / lastDistance;
                        float w = rect.width() * s / 2, h = rect.height() * s / 2;
                        rect.set(rect.centerX() - w, rect.centerY() - h, rect.centerX() + w, rect.centerY() + h);
                    }
                    // Adds the change in the angle of the line from finger 0 to finger 1 since the
                    // previous move.
                    angle += a - lastAngle;
                    lastDistance = d;
                    lastAngle = a;
                } else {
                    // One finger shifts the frame by the movement since the previous event.
                    rect.offset(event.getX() - lastX, event.getY() - lastY);
                }
                invalidate();
                if (touchListener != null) {
                    touchListener.onDrag();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchListener != null) {
                    touchListener.onTouchUp();
                }
                break;
            default:
                break;
        }
        // When finger 0 lifts, the position of finger 1 is stored instead, so the next one-finger
        // move does not jump by the gap between the fingers.
        int i = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(i);
        lastY = event.getY(i);
        return true;
    }

    /**
     * Straight-line distance between pointers 0 and 1; it is called only when a second pointer is
     * down.
     */
    private static float distance(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    /**
     * Angle in degrees, from -180 to 180, of the line from pointer 0 to pointer 1, with screen y
     * pointing down.
     */
    private static float turn(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }

    public interface OnDeleteListener {
        void onDelete(DragMediaView view);
    }

    public interface OnDragListener {
        /** The frame moved, was scaled or turned. */
        void onDrag();

        void onTouchUp();
    }
}
