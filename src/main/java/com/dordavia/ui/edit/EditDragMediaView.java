/*
 * Draws a yellow outline box (showRect), rotated by angle about its own center and shifted by
 * tranX/tranY, and lets the user move it with one finger and scale and rotate it with two. Touches
 * are ignored until a DragMediaListener is set. The listener supplies the reference size for the
 * size limits and is told of touch down, touch up and each box change. Two-finger moves are
 * measured against a baseline of finger distance and finger-line angle. When the angle comes
 * within 5 degrees of a multiple of 90 it snaps there, vibrates, and holds until a 500 ms message,
 * a finger lift, or a large enough pinch or turn releases it.
 */
package com.dordavia.ui.edit;

import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;


public class EditDragMediaView extends View {
    /**
     * Touch handling is off while this is null; once set it supplies the size limits and hears
     * touch down, touch up and every box change.
     */
    public DragMediaListener listener;
    public Paint paint;
    /**
     * Box in view coordinates before rotation and translation; gestures rewrite it, and onDraw
     * rotates it about its own center.
     */
    public RectF showRect;
    public Matrix matrix;
    public float offsetX;
    public float offsetY;
    /**
     * Extra translation used only when drawing and in getCenter; touch handling never changes it.
     */
    public float tranX = 0;
    public float tranY = 0;
    public float angle = 0;
    /**
     * Anchor for one-finger drags; the two-finger path also writes a marker value into it after a
     * snap.
     */
    public PointF lastPoint = new PointF();
    /**
     * Copy of showRect taken at gesture start; drags and scales are applied to this copy on each
     * move, so they are measured from the start rather than accumulated.
     */
    public RectF startRect = new RectF();
    public Context context;
    /**
     * While true, two-finger moves keep the snapped angle and scale; cleared by the delayed
     * message, by lifting a finger, or by pinching or turning far enough.
     */
    public boolean snapping = false;
    public final static int MESSAGE_RESET_SNAP = 22;
    public double initialDistance;
    /**
     * Angle of the finger line in whole degrees at the baseline.
     */
    public int initialAngle = 0;
    /**
     * Set when a second finger lands and cleared only at the next first-finger down, so the finger
     * left after a pinch cannot start a drag or send a second touch-up.
     */
    public boolean multiTouch = false;
    public float startAngle = 0;
    /**
     * Handles only the delayed snap-reset message, on the looper of the thread that built the
     * view.
     */
    public Handler handler;

    /**
     * Sets both offsets without redrawing; the next invalidate picks them up.
     */
    public void setTranX(float tranX, float tranY) {
        this.tranX = tranX;
        this.tranY = tranY;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
        invalidate();
    }

    public void clearMessages() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Rotation is about the box's own center, so the drawn center is that center plus the
     * translation.
     */
    public PointF getCenter() {
        return new PointF(showRect.centerX() + tranX, showRect.centerY() + tranY);
    }

    public void setMoveShowRect(float l, float t, float r, float b) {
        showRect.set(l, t, r, b);
        invalidate();
    }

    /**
     * A null argument leaves the box unchanged but still redraws.
     */
    public void setShowRect(RectF showRect) {
        if (showRect != null)
            this.showRect.set(showRect);
        invalidate();
    }

    public void clearShowRect() {
        this.showRect.set(0f, 0f, 0f, 0f);
        invalidate();
    }

    /**
     * Returns the live field, so changes made through it show on the next draw.
     */
    public RectF getShowRect() {
        return showRect;
    }

    public EditDragMediaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Ends the snap hold when the 500 ms message posted at a snap arrives.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == MESSAGE_RESET_SNAP) {
                    snapping = false;
                }
                return false;
            }
        });
        init(context);
    }

    /**
     * Same setup as the two-argument constructor.
     */
    public EditDragMediaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == MESSAGE_RESET_SNAP) {
                    snapping = false;
                }
                return false;
            }
        });
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        showRect = new RectF();
        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(Color.YELLOW);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn for an empty box, as after clearShowRect.
        if (showRect.width() <= 0)
            return;
        matrix.reset();
        // Rotate about the untranslated center first, then translate, matching getCenter.
        matrix.postRotate(angle, showRect.centerX(), showRect.centerY());
        matrix.postTranslate(tranX, tranY);
        // save and restore keep the replaced matrix from affecting later drawing on this canvas.
        canvas.save();
        canvas.setMatrix(matrix);
        canvas.drawRect(showRect, paint);//绘制选择框
        canvas.restore();
    }

    /**
     * Sets box and angle together with one redraw; a null frame keeps the current box.
     */
    public void setData(RectF frame, float curPanAngle) {
        if (frame != null)
            showRect.set(frame);
        this.angle = curPanAngle;
        invalidate();
    }

    /**
     * Upper bound for box width or height, as a multiple of the listener's width or height.
     */
    public final float maxScale = 3f;
    /**
     * Lower bound as a fraction of the listener's size: with a listener width of 1000 the box may
     * not get narrower than 50.
     */
    public final float minScaleRatio = 0.05f;
    public float scale = 1f;

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (listener == null) {
            return false;
        }
        final int count = event.getPointerCount();
        final int action = event.getAction();
        // Raised before the pointer count is checked, so it fires on every first-finger down.
        if (action == MotionEvent.ACTION_DOWN) {
            listener.onTouchDown();
        }
        if (count == 2) {
            // Masking strips the pointer index bits so second-finger down and up match these
            // cases.
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    snapping = false;
                    multiTouch = true;
                    startAngle = angle;
                    startRect.set(showRect);
                    initialDistance = pointerDistance(event);
                    initialAngle = pointerAngle(event);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                // POINTER_UP still reports two pointers, so lifting either finger ends the pinch
                // here; the later one-finger up is dropped because multiTouch is set.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    snapping = false;
                    handler.removeMessages(MESSAGE_RESET_SNAP);
                    listener.onTouchUp();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    double newDistance = pointerDistance(event);
                    // (-1000, -1000) marks that the gesture baseline must be taken again after a snap
                    if (lastPoint.x == -1000f && lastPoint.y == -1000f) {
                        initialDistance = newDistance;
                        initialAngle = pointerAngle(event);
                        startAngle = angle;
                        startRect.set(showRect);
                        lastPoint.set(0f, 0f);
                    }
                    // Scale is the ratio of finger distances: 200 px apart at baseline and 260 px
                    // now gives 1.3.
                    float newScale = (float) (newDistance / initialDistance);
                    // During a snap hold the scale changes only once the ratio leaves 0.7 to 1.3,
                    // which also ends the hold.
                    if (snapping) {
                        if (newScale < 0.7 || newScale > 1.3) {
                            handler.removeMessages(MESSAGE_RESET_SNAP);
                            snapping = false;
                            scale = newScale;
                        }
                    } else {
                        scale = newScale;
                    }
                    int cur = pointerAngle(event);
                    // New angle is the start angle plus the turn of the finger line: start 30,
                    // baseline 10, now 50 gives 70.
                    int curAngle = (int) (startAngle + cur - initialAngle);
                    if (snapping) {
                        // A turn of more than 10 degrees from the baseline ends the hold; that
                        // baseline was re-taken after the snap.
                        if (Math.abs(pointerAngle(event) - initialAngle) > 10) {
                            handler.removeMessages(MESSAGE_RESET_SNAP);
                            snapping = false;
                        }
                    }
                    if (!snapping) {
                        // Snaps only when the current angle is at least 5 degrees from a multiple
                        // of 90 and the new one is within 5 of one, so it fires on entering that
                        // zone and not while inside it.
                        if (Math.abs(angle % 90) >= 5 && Math.abs(angle % 90) <= 85) {
                            if (Math.abs(curAngle % 90) < 5 || Math.abs(curAngle % 90) > 85) {
                                // Integer division rounds toward zero, so each sign picks its
                                // nearer multiple: 87 becomes 90, 3 becomes 0, -88 becomes -90, -3
                                // becomes 0.
                                if (curAngle > 0) {
                                    if (curAngle % 90 < 5) {
                                        curAngle = curAngle / 90 * 90;
                                    } else if (curAngle % 90 > 85) {
                                        curAngle = curAngle / 90 * 90 + 90;
                                    }
                                } else {
                                    if (curAngle % 90 > -5) {
                                        curAngle = curAngle / 90 * 90;
                                    } else if (curAngle % 90 < -85) {
                                        curAngle = curAngle / 90 * 90 - 90;
                                    }
                                }
                                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    vibrator.vibrate(VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE));
                                } else {
                                    vibrator.vibrate(40);
                                }
                                // Holds the snap for 500 ms and marks the baseline for renewal,
                                // then applies the snapped angle with the current scale.
                                snapping = true;
                                handler.sendEmptyMessageDelayed(MESSAGE_RESET_SNAP, 500);
                                lastPoint.set(-1000f, -1000f);
                                angle = curAngle;
                                matrix.reset();
                                // Scaling about the start box's center keeps the box centered
                                // while it grows or shrinks.
                                matrix.postScale(scale, scale, startRect.centerX(), startRect.centerY());
                                matrix.mapRect(showRect, startRect);
                                listener.onRectChanged(showRect, angle);
                            }
                        }
                    }
                    if (!snapping) {
                        angle = curAngle;
                        matrix.reset();
                        matrix.postScale(scale, scale, startRect.centerX(), startRect.centerY());
                        matrix.mapRect(showRect, startRect);
                        // Width-to-height ratio, kept when a size limit resizes the box.
                        float xYScale = showRect.width() / showRect.height();
                        // At most one limit applies per move, checked in this order; each resizes
                        // about the center and keeps the ratio. Listener width 1000 and a 40 by 20
                        // box give 50 by 25.
                        if (showRect.width() < listener.getWidth() * minScaleRatio) {
                            float newSize = listener.getWidth() * minScaleRatio;
                            showRect.set(showRect.centerX()
                                            - newSize / 2,
                                    showRect.centerY()
                                            - newSize / xYScale / 2,
                                    showRect.centerX()
                                            + newSize / 2,
                                    showRect.centerY()
                                            + newSize / xYScale / 2);
                        } else if (showRect.height() < listener.getHeight() * minScaleRatio) {
                            float newSize = listener.getHeight() * minScaleRatio;
                            showRect.set(showRect.centerX() - newSize * xYScale / 2, showRect.centerY() - newSize / 2, showRect.centerX() + newSize * xYScale / 2, showRect.centerY() + newSize / 2);
                        } else if (showRect.width() > listener.getWidth() * maxScale) {
                            float newSize = listener.getWidth() * maxScale;
                            showRect.set(showRect.centerX() - newSize / 2, showRect.centerY() - newSize / xYScale / 2, showRect.centerX() + newSize / 2, showRect.centerY() + newSize / xYScale / 2);
                        } else if (showRect.height() > listener.getHeight() * maxScale) {
                            float newSize = listener.getHeight() * maxScale;
                            showRect.set(showRect.centerX() - newSize * xYScale / 2, showRect.centerY() - newSize / 2, showRect.centerX() + newSize * xYScale / 2, showRect.centerY() + newSize / 2);
                        }
                        // The listener's return value is not used here; the view redraws after the
                        // switch anyway.
                        listener.onRectChanged(showRect, angle);
                    }
                    break;
            }
            invalidate();
            return true;
        } else if (count == 1) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Records where the finger and the box started; moves are measured from these.
                    lastPoint.set(event.getX(), event.getY());
                    offsetX = offsetY = 0;
                    startRect.set(showRect);
                    multiTouch = false;
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The finger left over from a pinch is ignored.
                    if (multiTouch) {
                        return false;
                    }
                    offsetX = event.getX() - lastPoint.x;
                    offsetY = event.getY() - lastPoint.y;
                    // The box follows the finger's total displacement since touch down, applied to
                    // the start box.
                    showRect.set(startRect.left + offsetX, startRect.top + offsetY, startRect.right + offsetX, startRect.bottom + offsetY);
                    // Redraws only when the listener returns true; showRect has already moved
                    // either way.
                    if (listener.onRectChanged(showRect, angle)) {
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (multiTouch) {
                        return false;
                    }
                    offsetX = offsetY = 0;
                    listener.onTouchUp();
                    invalidate();
                    break;
            }
        } else {
            // Three or more fingers are not handled.
            return false;
        }
        return true;
    }

    /**
     * Coordinates are cut to whole pixels first; fingers at (0,0) and (30,40) give 50.
     */
    private double pointerDistance(MotionEvent event) {
        int xDistance = Math.abs((int) event.getX(0) - (int) event.getX(1));
        int yDistance = Math.abs((int) event.getY(0) - (int) event.getY(1));
        return Math.sqrt(Math.pow(xDistance, 2) + Math.pow(yDistance, 2));
    }

    /**
     * Angle in whole degrees of the line from pointer 0 to pointer 1, taken from atan2, so between
     * -180 and 180 with the fraction dropped.
     */
    private int pointerAngle(MotionEvent event) {
        double radian = Math.atan2((new Point((int) event.getX(1), (int) event.getY(1))).y - (new Point((int) event.getX(0), (int) event.getY(0))).y, (new Point((int) event.getX(1), (int) event.getY(1))).x - (new Point((int) event.getX(0), (int) event.getY(0))).x);
        return (int) (180 * radian / Math.PI);
    }

    public interface DragMediaListener {
        float getWidth();

        float getHeight();

        void onTouchDown();

        void onTouchUp();

        /**
         * Receives the box in view coordinates before rotation, and the angle in degrees.
         */
        boolean onRectChanged(RectF rect, float currentAngle);
    }

    public void setListener(DragMediaListener listener) {
        this.listener = listener;
    }
}
