/*
 * Records each finger stroke as a Path with its own Paint and redraws all of them on every frame.
 * Colour and width are read when a stroke starts, so changing them affects only later strokes.
 * Touches are ignored until setCanDraw(true) is called. saveToFile renders the view into a bitmap
 * of its size and writes it as a PNG.
 */
package com.dordavia.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The graffiti canvas over the preview: finger strokes in the chosen colour and width.
 */
public class PaintView extends View {
    private static final int DEFAULT_WIDTH = 13;
    /**
     * paths and paints grow together and must stay the same length, because onDraw pairs them by
     * index.
     */
    private final ArrayList<Path> paths = new ArrayList<>();
    private final ArrayList<Paint> paints = new ArrayList<>();
    private Path current;
    private int paintColor = Color.RED;
    private int strokeWidth = DEFAULT_WIDTH;
    private boolean canDraw;

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
    }

    public void setPaintColor(int color) {
        paintColor = color;
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    /** Back to the default colour and width. */
    public void restoreDefault() {
        paintColor = Color.RED;
        strokeWidth = DEFAULT_WIDTH;
    }

    public boolean isEmpty() {
        return paths.isEmpty();
    }

    public void clear() {
        paths.clear();
        paints.clear();
        invalidate();
    }

    /** Writes the strokes as a transparent PNG of the view's size, at the view's alpha (the panel's transparency). */
    public void saveToFile(String path) {
        // At least 1x1, so createBitmap still works before the view is laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draws into a layer at the view's alpha, so 0.5 gives 128 and the saved strokes keep the
        // transparency they show on screen.
        canvas.saveLayerAlpha(null, Math.round(getAlpha() * 255));
        draw(canvas);
        canvas.restore();
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Recycled whether or not the write succeeded, as the bitmap is used only here.
        bitmap.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canDraw) {
            // Returning false lets touches reach the views below while drawing is off.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each down starts a new stroke, with a new Paint that takes the current colour
                // and width.
                current = new Path();
                current.moveTo(event.getX(), event.getY());
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(paintColor);
                paint.setStrokeWidth(strokeWidth);
                paths.add(current);
                paints.add(paint);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.lineTo(event.getX(), event.getY());
                }
                break;
            default:
                // Any other action ends the stroke, a lift, a cancel or a second finger among
                // them, so moves are ignored until the next down.
                current = null;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn in order, so later strokes cover earlier ones.
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }
}
