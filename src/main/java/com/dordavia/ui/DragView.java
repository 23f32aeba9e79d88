/*
 * Draws a bitmap decoded from a file at a place kept as fractions of the preview. The place is a
 * centre, a width share disf and an angle, and the height follows the bitmap's aspect.
 * getShowRectF turns these into a fractional rectangle, pixelRect scales it to preview pixels, and
 * both onDraw and onTouchEvent work from that. A down is first mapped back through the rotation
 * and tested against the delete and mirror corners; otherwise it starts a drag that moves the
 * centre. If either size value is not positive, touches are refused.
 */
package com.dordavia.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.alvaza.models.FlipType;

/**
 * A picture (the watermark) over the preview: placed by its centre (fractions of the preview),
 * its size (disf: its width as a share of the preview's) and angle. One finger moves it; a tap on
 * its top-left corner deletes it, on its top-right corner mirrors it.
 */
public class DragView extends View {
    private static final int HANDLE = 40;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] size;
    /**
     * Centre in fractions of the preview, where (0.5, 0.5) is the middle; it is copied, so the
     * caller's PointF is not shared.
     */
    private final PointF center;
    /**
     * Picture width as a share of the preview width; 0.25 draws it a quarter as wide as the
     * preview.
     */
    private float disf;
    private float angle;
    private FlipType flipType;
    private Bitmap bitmap;
    private boolean control;
    private OnDeleteListener delListener;
    private OnMirrorListener mirrorListener;
    private OnDragListener touchListener;
    private float lastX, lastY;

    public DragView(Context context, float angle, float disf, int[] size, PointF center, String path, FlipType flipType) {
        super(context);
        this.angle = angle;
        this.disf = disf;
        this.size = size;
        this.center = new PointF(center.x, center.y);
        this.flipType = flipType;
        // decodeFile gives null for a path it cannot read; then nothing is drawn and getShowRectF
        // is empty.
        bitmap = BitmapFactory.decodeFile(path);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
    }

    public void setImageStyle(String path, boolean keepPlace) {
        bitmap = BitmapFactory.decodeFile(path);
        invalidate();
    }

    public void setControl(boolean control) {
        this.control = control;
        invalidate();
    }

    public void setAlpha(float alpha) {
        // Clamps to 0..1 and then scales to 0..255, so 0.5 gives 127. The value is set on the
        // bitmap paint only, which leaves the frame outline opaque.
        paint.setAlpha((int) (255 * Math.max(0, Math.min(1, alpha))));
        invalidate();
    }

    public void setSize(float disf) {
        this.disf = disf;
        invalidate();
    }

    public float getDisf() {
        return disf;
    }

    public void setAngle(int angle) {
        this.angle = angle;
        invalidate();
    }

    public int getRotateAngle() {
        return (int) angle;
    }

    public FlipType getFlipType() {
        return flipType;
    }

    public void setFlipType(FlipType flipType) {
        this.flipType = flipType;
    }

    /** Moves the picture's centre to the point (fractions of the preview). */
    public void setCenter(PointF point) {
        // Copies the values, not the PointF, so later changes to the argument do not move the
        // picture.
        center.set(point.x, point.y);
        invalidate();
    }

    /** The picture's place as fractions of the preview. */
    public RectF getShowRectF() {
        if (bitmap == null || size[0] <= 0 || size[1] <= 0) {
            return new RectF();
        }
        // The height keeps the bitmap's aspect in pixels. With disf 0.5, a 200x100 bitmap and a
        // 1000x500 preview, w is 0.25 and h is 0.5*100/200*1000/500/2 = 0.25. The result is a 500
        // by 250 px rect, the bitmap's 2:1.
        float w = disf / 2, h = disf * bitmap.getHeight() / bitmap.getWidth() * size[0] / size[1] / 2;
        return new RectF(center.x - w, center.y - h, center.x + w, center.y + h);
    }

    public RectF getSrcRectF() {
        return getShowRectF();
    }

    /** Releases the picture. */
    public void recycle() {
        // After this, onDraw draws nothing and getShowRectF returns an empty rect until
        // setImageStyle loads a picture again.
        bitmap = null;
        delListener = null;
        mirrorListener = null;
        touchListener = null;
    }

    private RectF pixelRect() {
        RectF r = getShowRectF();
        // Scales the fractions back to preview pixels, x by the width and y by the height.
        return new RectF(r.left * size[0], r.top * size[1], r.right * size[0], r.bottom * size[1]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        RectF r = pixelRect();
        canvas.save();
        canvas.rotate(angle, r.centerX(), r.centerY());
        canvas.drawBitmap(bitmap, null, r, paint);
        if (control) {
            canvas.drawRect(r, framePaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!control || size[0] <= 0 || size[1] <= 0) {
            return false;
        }
        RectF r = pixelRect();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] p = {event.getX(), event.getY()};
                Matrix m = new Matrix();
                // Turns the touch back about the centre so the corner tests can use the unrotated
                // rect's edges; a touch on the drawn, turned corner lands on r.left/r.top.
                m.setRotate(-angle, r.centerX(), r.centerY());
                m.mapPoints(p);
                // Delete is tested first, so it wins when both corners are within HANDLE; that
                // happens for pictures narrower than 80 px.
                if (delListener != null && Math.abs(p[0] - r.left) < HANDLE && Math.abs(p[1] - r.top) < HANDLE) {
                    delListener.onDelete(this);
                    return true;
                }
                if (mirrorListener != null && Math.abs(p[0] - r.right) < HANDLE && Math.abs(p[1] - r.top) < HANDLE) {
                    // Toggles between a horizontal mirror and none; any other flip type becomes
                    // horizontal.
                    flipType = flipType == FlipType.FLIP_TYPE_HORIZONTAL ? FlipType.FLIP_TYPE_NONE : FlipType.FLIP_TYPE_HORIZONTAL;
                    mirrorListener.onMirror(this, flipType);
                    return true;
                }
                if (touchListener != null) {
                    touchListener.onTouchDown(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Converts the pixel movement to fractions: 54 px right on a 1080 px preview moves
                // the centre by 0.05. The centre is not clamped and may leave 0..1.
                center.offset((event.getX() - lastX) / size[0], (event.getY() - lastY) / size[1]);
                invalidate();
                if (touchListener != null) {
                    touchListener.onDrag();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchListener != null) {
                    touchListener.onTouchUp(this);
                }
                break;
            default:
                break;
        }
        // Stored after every event, the down included, so the first move measures from the touch
        // point.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    public void setDelListener(OnDeleteListener listener) {
        delListener = listener;
    }

    public void setMirrorListener(OnMirrorListener listener) {
        mirrorListener = listener;
    }

    public void setTouchListener(OnDragListener listener) {
        touchListener = listener;
    }

    public interface OnDeleteListener {
        void onDelete(DragView view);
    }

    public interface OnMirrorListener {
        void onMirror(DragView view, FlipType flipType);
    }

    public interface OnDragListener {
        void onTouchUp(DragView view);

        void onDrag();

        void onTouchDown(DragView view);
    }
}
