package lib.editor.picture.edit.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * A sticker bitmap centred at (x, y) in preview pixels, with its own scale and rotation.
 */
public class StickerItem {
    private final Bitmap bitmap;
    private float x;
    private float y;
    private float scale = 1f;
    private float rotation;

    public StickerItem(Bitmap bitmap, int previewWidth, int previewHeight) {
        this.bitmap = bitmap;
        this.x = previewWidth / 2f;
        this.y = previewHeight / 2f;
    }

    public Bitmap getBitmap() { return bitmap; }
    public float getX() { return x; }
    public void setX(float x) { this.x = x; }
    public float getY() { return y; }
    public void setY(float y) { this.y = y; }
    public float getScale() { return scale; }
    public void setScale(float scale) { this.scale = scale; }
    public float getRotation() { return rotation; }
    public void setRotation(float rotation) { this.rotation = rotation; }

    /** Places the bitmap on a target whose size is outScale times the preview. */
    public Matrix getMatrix(float outScale) {
        Matrix matrix = new Matrix();
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postScale(scale * outScale, scale * outScale);
        matrix.postRotate(rotation);
        matrix.postTranslate(x * outScale, y * outScale);
        return matrix;
    }
}
