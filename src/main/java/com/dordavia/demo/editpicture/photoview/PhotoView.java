/*
 * Shows its drawable through a matrix built in two steps: a base matrix that fits the whole
 * picture centred in the view, then a uniform zoom about the view's centre. A new drawable, a new
 * view size or a new scale each rebuild the matrix in updateMatrix. getDisplayRect maps the
 * drawable's bounds through that same matrix, so overlays can line up with the picture on screen.
 * Each touch goes to both a pinch detector and a single-tap detector.
 */
package com.dordavia.demo.editpicture.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import lib.editor.picture.edit.gesture.TapListener;

/**
 * 可缩放图片: the picture fitted to the view, pinch zoom between the minimum scale and 3x, and a tap
 * listener.
 */
public class PhotoView extends AppCompatImageView {
    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Zoom relative to the fitted picture, so 1 means the picture just fits. setScale keeps it
     * between minimumScale and 3.
     */
    private float scale = 1f;
    private float minimumScale = 1f;
    private boolean zoomable = true;
    private TapListener tapListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (zoomable) {
                    // Multiplies the current zoom by the gesture's step factor, so two steps of
                    // 1.1 take scale 1 to about 1.21 before clamping.
                    setScale(scale * detector.getScaleFactor(), false);
                }
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    /**
     * Does not clamp the current scale again; the new minimum applies from the next setScale.
     */
    public void setMinimumScale(float minimumScale) {
        this.minimumScale = minimumScale;
    }

    public void setOnViewTapListener(TapListener listener) {
        this.tapListener = listener;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    public void setScale(float scale, boolean animate) {
        // Clamps the value and applies it at once. With minimumScale 1, setScale(5) gives 3 and
        // setScale(0.5) gives 1.
        this.scale = Math.max(minimumScale, Math.min(3f, scale));
        updateMatrix();
    }

    /** Where the picture is drawn, in view pixels. */
    public RectF getDisplayRect() {
        Drawable d = getDrawable();
        RectF rect = new RectF();
        // With no drawable the returned rectangle stays empty.
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
        }
        return rect;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        Drawable d = getDrawable();
        // The matrix cannot be built before layout gives a size or before a drawable is set.
        // onSizeChanged and setImageDrawable call this again later.
        if (d == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // CENTER keeps the aspect ratio and centres the picture. A 2000x1000 picture in a
        // 1000x1000 view becomes 1000x500, placed 250 pixels from the top.
        baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        drawMatrix.set(baseMatrix);
        // Zooming about the view's centre makes the picture grow evenly around the middle rather
        // than from a corner.
        drawMatrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        // Returns true for every event, so both detectors receive the whole gesture that follows
        // ACTION_DOWN.
        return true;
    }
}
