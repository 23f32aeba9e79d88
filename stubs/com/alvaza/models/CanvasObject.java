// Stand-in for the video engine SDK (com.alvaza.models.CanvasObject): a frame canvas that caption effects
// draw on (a platform Canvas).
package com.alvaza.models;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.alvaza.graphics.Matrix;

public class CanvasObject {
    private final Canvas canvas;
    private boolean textLocked;

    public CanvasObject(Canvas canvas) {
        this.canvas = canvas;
    }

    public int getWidth() {
        return canvas.getWidth();
    }

    public int getHeight() {
        return canvas.getHeight();
    }

    public void save() {
        canvas.save();
    }

    public void restore() {
        canvas.restore();
    }

    public void setMatrix(Matrix matrix) {
        canvas.setMatrix(matrix);
    }

    public void clipRect(float left, float top, float right, float bottom) {
        canvas.clipRect(left, top, right, bottom);
    }

    /** text drawn between lock and unlock keeps its clip */
    public void lockDrawText() {
        textLocked = true;
        canvas.save();
    }

    public void unLockDrawText() {
        if (textLocked) canvas.restore();
        textLocked = false;
    }

    public void drawText(String text, float x, float y, Paint paint) {
        canvas.drawText(text, x, y, paint);
    }
}
