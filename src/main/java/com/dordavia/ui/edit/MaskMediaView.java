/*
 * Draws a mask outline inside the clip rect dst, turned with the clip about dst's centre. Its
 * centre and size are kept as fractions of dst, so they stay valid when dst changes. mode picks
 * the shape; 0 hides it and refuses touches. A drag moves the centre, held inside the clip, and
 * each move reports the centre, angle, width and height to the listener.
 */
package com.dordavia.ui.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.alvaza.models.MaskObject;

/**
 * Shows a clip's mask shape over the clip's rect (rotated by the clip's angle) and moves it with
 * a drag. The listener gets the centre as fractions of the clip, the angle, scale (disf), corner
 * radius and size (fractions of the clip).
 */
public class MaskMediaView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float angle;
    private RectF dst;
    /**
     * As onDraw uses it: 0 nothing, 1 one line, 2 two lines, 3 an oval, any other value a
     * rectangle.
     */
    private int mode;
    /**
     * Fractions of dst; (0.5, 0.5) is the clip's middle.
     */
    private final PointF center = new PointF(0.5f, 0.5f);
    /**
     * Fractions of dst's width and height; 0.5 is half the clip.
     */
    private float width = 0.5f, height = 0.5f;
    private float lastX, lastY;
    private OnMaskChangedListener listener;

    public MaskMediaView(Context context, float angle, RectF dst) {
        super(context);
        this.angle = angle;
        this.dst = dst;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.YELLOW);
    }

    public void setmMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setRectData(float angle, RectF dst, MaskObject mask) {
        this.angle = angle;
        this.dst = dst;
        invalidate();
    }

    public void setTouchListener(OnMaskChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mode == 0 || dst == null) {
            return;
        }
        float cx = dst.left + center.x * dst.width(), cy = dst.top + center.y * dst.height();
        // For example, with dst spanning x 100 to 500, center.x 0.25 gives cx 200, and width 0.5
        // gives a half-width w of 100.
        float w = width * dst.width() / 2, h = height * dst.height() / 2;
        canvas.save();
        canvas.rotate(angle, dst.centerX(), dst.centerY());
        if (mode == 1) {
            // One line across the full clip width at the centre's height.
            canvas.drawLine(dst.left, cy, dst.right, cy, paint);
        } else if (mode == 2) {
            // Two lines, h above and h below the centre, so they sit height × dst height apart.
            canvas.drawLine(dst.left, cy - h, dst.right, cy - h, paint);
            canvas.drawLine(dst.left, cy + h, dst.right, cy + h, paint);
        } else if (mode == 3) {
            canvas.drawOval(new RectF(cx - w, cy - h, cx + w, cy + h), paint);
        } else {
            canvas.drawRect(cx - w, cy - h, cx + w, cy + h, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A zero-size dst would make the divisions below divide by zero.
        if (mode == 0 || dst == null || dst.width() <= 0 || dst.height() <= 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The drag becomes a fraction of the clip, held to 0..1; for example, 40 px on a 400
            // px wide clip moves 0.1. Screen deltas are used without undoing the clip's angle.
            center.x = Math.max(0, Math.min(1, center.x + (event.getX() - lastX) / dst.width()));
            center.y = Math.max(0, Math.min(1, center.y + (event.getY() - lastY) / dst.height()));
            invalidate();
            if (listener != null) {
                // Scale is reported as 1 and radius as 0; the new PointF keeps the listener from
                // holding the view's own centre.
                listener.onMaskChanged(new PointF(center.x, center.y), angle, 1, 0, width, height);
            }
        }
        // Updated on every event, so the press sets the starting point of the first move.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    public interface OnMaskChangedListener {
        void onMaskChanged(PointF center, float angle, float disf, float radius, float width, float height);
    }
}
