package app.text.effect;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;

import com.alvaza.graphics.Matrix;
import com.alvaza.models.CanvasObject;
import com.dordavia.demo.zishuo.TextNode;

import java.util.ArrayList;

/**
 * Base of the text-video effects: draws the node active at a time (s) on the engine's canvas.
 * The trail styles move the earlier lines as a new line comes in: up by one line, then scaled,
 * or swung by 90 degrees about a bottom corner.
 */
public abstract class TextEffect {
    public Context context;
    public ArrayList<TextNode> nodes = new ArrayList<>();
    public Paint textPaint = new Paint();
    public Rect textBounds = new Rect();
    public int index;
    public int lastIndex = -1;
    public int cycle;
    // Layout designed for a 720 x 1280 canvas, scaled to the real one.
    public float referenceWidth = 720;
    public float referenceHeight = 1280;
    public int originX, originY, spanX, spanY;
    public boolean cached;
    public boolean needsInit;
    public boolean trailEnabled = true;
    public TextSprite sprite;
    public int style;
    public SparseArray<TextSprite> layer;
    public SparseArray<TextSprite> prevLayer;
    public SparseArray<SparseArray<TextSprite>> cache = new SparseArray<>();
    public Matrix matrix = new Matrix();
    public Matrix trailMatrix = new Matrix();

    public TextEffect(Context context) {
        this.context = context;
    }

    public abstract void draw(CanvasObject canvasObject, float pts);

    /** Up by one line. */
    public void translate(Matrix matrix, float progress) {
        matrix.postTranslate(0, -spanY * progress);
    }

    /** Grows (or shrinks) towards the factor about the line's left end. */
    public void scale(Matrix matrix, float progress, float factor) {
        float s = 1 + (factor - 1) * progress;
        matrix.postScale(s, s, originX, originY + spanY);
    }

    /** Turns away as the new line swings in about the bottom-left corner. */
    public void rotate(Matrix matrix, float progress) {
        matrix.postRotate(-90 * progress, originX, originY + spanY);
    }

    /** Turns away as the new line swings in about the bottom-right corner. */
    public void flip(Matrix matrix, float progress) {
        matrix.postRotate(90 * progress, originX + spanX, originY + spanY);
    }

    /**
     * The current line's motion once it is in, time (s) from its start: 0 grows slowly, 1 drifts
     * left, 2 and 3 grow faster (3 also rises), 4 drifts right.
     */
    public void applyStyleAnimation(int style, float time, Matrix matrix) {
        float t = Math.max(0, Math.min(1, time));
        if (style == 1 || style == 4) {
            matrix.postTranslate((style == 1 ? -0.1f : 0.1f) * spanX * t, 0);
        } else {
            float s = 1 + (style == 0 ? 0.1f : 0.2f) * t;
            matrix.postScale(s, s, originX, originY + spanY);
            if (style == 3) {
                matrix.postTranslate(0, -0.2f * spanY * t);
            }
        }
    }
}
