/*
 * Draws a sticker (picture, text or both) in a box centred on center, sized from the picture or
 * text measurements times disf, and turned by angle about that centre. unturn maps each touch back
 * into the unturned frame, so every hit test can use the plain box from bodyRect. A press picks
 * the action: the top-left corner deletes, the bottom-right corner starts turn-and-scale, the body
 * starts a move. Moves update center, disf and angle, and a release without movement on the body
 * reports a click. lastX and lastY carry the previous raw point between events.
 */
package com.dordavia.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import e.y.editor.timeline.EffectItem;

/**
 * A sticker over the preview: its picture (and text) around a centre (px), scaled by disf and
 * turned by an angle. One finger on the body moves it; on the bottom-right corner it turns and
 * scales it about the centre (single-point rotate); a tap on the top-left corner deletes it, a tap
 * on the body reports a click.
 */
public class SinglePointRotate extends View {
    /**
     * Half-size in px of the square hit area around each corner handle, tested against the
     * unturned point.
     */
    private static final int HANDLE = 40;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * onMeasure always takes this size, so the view covers the whole preview and gets touches
     * anywhere on it.
     */
    private final Point parentSize;
    /**
     * A copy, so moving the sticker leaves the caller's Point alone; getCenter hands out this same
     * object.
     */
    private final Point center;
    private float angle;
    /**
     * Scale applied to the picture or text size; turn-and-scale multiplies it by the ratio of
     * finger distances from the centre.
     */
    private float disf;
    private String text;
    private int shadowColor;
    private Bitmap bitmap;
    private boolean control;
    /**
     * While set, onTouchEvent returns false, so the sticker takes no touches.
     */
    private boolean paused;
    private OnDeleteListener delListener;
    private OnStickerClickListener clickListener;
    private int mode; // 0 none, 1 move, 2 rotate and scale
    /**
     * Raw, not unturned, position of the previous event, saved at the end of each handled event.
     */
    private float lastX, lastY;
    private boolean moved;

    /** Delete listener. */
    public interface OnDeleteListener {
        void onDelete(SinglePointRotate rotate);
    }

    /** Click listener. */
    public interface OnStickerClickListener {
        void onClick(SinglePointRotate rotate);
    }

    public SinglePointRotate(Context context, float angle, String text, int textColor, String ttfPath, float disf,
                             Point parentSize, Point center, float textSize, int shadowColor, EffectItem effect,
                             String imagePath) {
        super(context);
        this.angle = angle;
        this.text = text;
        this.disf = disf;
        this.parentSize = parentSize;
        this.center = new Point(center);
        this.shadowColor = shadowColor;
        textPaint.setColor(textColor);
        // A size of 0 or below falls back to 40 px.
        textPaint.setTextSize(textSize > 0 ? textSize : 40);
        if (!TextUtils.isEmpty(ttfPath)) {
            textPaint.setTypeface(Typeface.createFromFile(ttfPath));
        }
        if (imagePath != null) {
            // decodeFile returns null when the file can't be decoded, and the sticker is then
            // drawn and sized by its text alone.
            bitmap = BitmapFactory.decodeFile(imagePath);
        }
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
    }

    /** Pauses the view (the page is paused). */
    public void pause() {
        paused = true;
    }

    /** Resumes the view. */
    public void resume() {
        paused = false;
        invalidate();
    }

    /** Shows it again with its controls. */
    public void showWithControls() {
        setVisibility(VISIBLE);
        control = true;
        invalidate();
    }

    /** Releases the picture and the listeners. */
    public void release() {
        // With the picture gone, bodyRect and onDraw fall back to the text.
        bitmap = null;
        delListener = null;
        clickListener = null;
    }

    public void setDelListener(OnDeleteListener listener) {
        delListener = listener;
    }

    public void setOnClickListener(OnStickerClickListener listener) {
        clickListener = listener;
    }

    public void setControl(boolean control) {
        this.control = control;
        invalidate();
    }

    public void setRotate(float angle) {
        this.angle = angle;
        invalidate();
    }

    public float getRotateAngle() {
        return angle;
    }

    public float getDisf() {
        return disf;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public Point getCenter() {
        return center;
    }

    public void setCenter(Point point) {
        center.set(point.x, point.y);
        invalidate();
    }

    public void setInputText(String text) {
        this.text = text;
        invalidate();
    }

    /** Shows the style's first frame picture. */
    public void setImageStyle(EffectItem effect) {
        // An empty style leaves the current picture in place.
        if (effect.frames.size() > 0) {
            bitmap = BitmapFactory.decodeFile(effect.frames.valueAt(0).path);
            invalidate();
        }
    }

    /** Takes the style's picture and scale; duration is the sticker's time (ms). */
    public void setStyleInfo(boolean keepPlace, EffectItem effect, int duration, boolean showFirst, float disf) {
        // disf is set before the picture loads, so the redraw sizes the new picture with it.
        this.disf = disf;
        setImageStyle(effect);
    }

    /** The sticker's unturned rect (px) on the preview. */
    public Rect getOriginalRect() {
        RectF r = bodyRect();
        return new Rect((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
    }

    /**
     * Half-extents come from the picture size or, without one, the text width and text size, each
     * times disf; for example, a 200×100 picture at disf 1.5 gives a 300×150 box around center.
     */
    private RectF bodyRect() {
        float w, h;
        if (bitmap != null) {
            w = bitmap.getWidth() * disf / 2;
            h = bitmap.getHeight() * disf / 2;
        } else {
            w = textPaint.measureText(text == null ? "" : text) * disf / 2;
            h = textPaint.getTextSize() * disf / 2;
        }
        return new RectF(center.x - w, center.y - h, center.x + w, center.y + h);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored in favour of parentSize.
        setMeasuredDimension(parentSize.x, parentSize.y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF r = bodyRect();
        canvas.save();
        // Turning the whole canvas about the centre makes the picture, text and frame turn
        // together while being drawn from the unturned box.
        canvas.rotate(angle, center.x, center.y);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, r, paint);
        }
        if (!TextUtils.isEmpty(text)) {
            canvas.save();
            if (bitmap == null) {
                // Text alone is drawn at base size and scaled about the box's bottom-left, so it
                // fills the box measured as base size times disf. Over a picture it is drawn
                // unscaled.
                canvas.scale(disf, disf, r.left, r.bottom);
            }
            canvas.drawText(text, r.left, r.bottom, textPaint);
            canvas.restore();
        }
        if (control) {
            canvas.drawRect(r, framePaint);
        }
        canvas.restore();
    }

    /** The point (x, y) turned back by the sticker's angle about its centre. */
    private float[] unturn(float x, float y) {
        // The negative angle undoes the canvas turn; for example, at angle 90 with center
        // (100,100), the touch (100,150) maps back to (150,100).
        double a = Math.toRadians(-angle);
        float dx = x - center.x, dy = y - center.y;
        return new float[]{(float) (center.x + dx * Math.cos(a) - dy * Math.sin(a)),
                (float) (center.y + dx * Math.sin(a) + dy * Math.cos(a))};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (paused) {
            return false;
        }
        float[] p = unturn(event.getX(), event.getY());
        RectF r = bodyRect();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                // Delete is tested first and needs both controls and a listener, so a press on the
                // top-left handle never starts a move.
                if (control && delListener != null && Math.abs(p[0] - r.left) < HANDLE && Math.abs(p[1] - r.top) < HANDLE) {
                    delListener.onDelete(this);
                    return true;
                }
                // The handle hit area extends outside the body, so a press just beyond the
                // bottom-right corner still starts turn-and-scale.
                if (control && Math.abs(p[0] - r.right) < HANDLE && Math.abs(p[1] - r.bottom) < HANDLE) {
                    mode = 2;
                } else if (r.contains(p[0], p[1])) {
                    mode = 1;
                } else {
                    mode = 0;
                    // Returning false on a miss lets the touch go to views beneath, and the rest
                    // of that gesture is not sent here.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moved = true;
                if (mode == 1) {
                    // Raw deltas are used because center lives in screen space; they are cut to
                    // int because center is a Point.
                    center.offset((int) (event.getX() - lastX), (int) (event.getY() - lastY));
                } else if (mode == 2) {
                    double before = Math.hypot(lastX - center.x, lastY - center.y);
                    double after = Math.hypot(event.getX() - center.x, event.getY() - center.y);
                    if (before > 0) {
                        // Scales by the ratio of finger distances from the centre; for example,
                        // 100 px to 120 px multiplies disf by 1.2. The before > 0 test avoids
                        // dividing by zero when the last point was on the centre.
                        disf *= (float) (after / before);
                    }
                    // Adds the change in the finger's bearing around the centre; atan2 in y-down
                    // coordinates matches canvas.rotate's clockwise-positive degrees, so a finger
                    // going from right of the centre to below it adds 90.
                    angle += (float) Math.toDegrees(Math.atan2(event.getY() - center.y, event.getX() - center.x)
                            - Math.atan2(lastY - center.y, lastX - center.x));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // A click needs a body press with no ACTION_MOVE in between; any move event,
                // however small, prevents it.
                if (!moved && mode == 1 && clickListener != null) {
                    clickListener.onClick(this);
                }
                mode = 0;
                break;
            default:
                break;
        }
        // Saved after each handled event, including the press, so the first move measures from the
        // press point.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
