/*
 * Holds one TextNode's text and draws it inside a width × height box with padding. The constructor
 * configures the Paint once: typeface, colour, shadow, then a text size equal to the box's inner
 * height, shrunk if needed so the text fits the inner width. draw then positions the text
 * horizontally by alignment and puts the baseline just above the bottom padding.
 */
package app.text.effect;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.alvaza.graphics.Matrix;
import com.alvaza.models.CanvasObject;
import com.alvaza.models.TextLayout;
import com.dordavia.demo.zishuo.TextNode;

/**
 * A node's text drawn in a box of the given size, the text as high as the box allows.
 */
public class TextSprite {
    private final int width;
    private final int height;
    private final Rect padding;
    private final TextLayout.Alignment alignment;
    private final TextNode node;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept for callers only; draw does not use it.
     */
    private Matrix matrix;

    public TextSprite(int width, int height, Rect padding, TextLayout.Alignment alignment, TextNode node) {
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.alignment = alignment;
        this.node = node;
        if (!TextUtils.isEmpty(node.getFontPath())) {
            // The default typeface stays when the node gives no font path.
            paint.setTypeface(Typeface.createFromFile(node.getFontPath()));
        }
        paint.setColor(Color.parseColor(node.getColor()));
        // The shadow radius is the node's shadow value times 5, offset 3 px right and down, in the
        // stroke colour. Color.parseColor throws IllegalArgumentException for an unparseable
        // colour string.
        paint.setShadowLayer(node.getShadow() * 5, 3, 3, Color.parseColor(node.getStrokeColor()));
        String text = node.getText() == null ? "" : node.getText();
        // Math.max keeps the size at least 1 even when the vertical padding exceeds the height.
        paint.setTextSize(Math.max(1, height - padding.top - padding.bottom));
        float w = paint.measureText(text), room = width - padding.left - padding.right;
        // Scales the size by room / width. For example, height 100 with top and bottom padding 10
        // gives size 80; if the text then measures 400 against 200 of room, the size becomes 40.
        if (w > room && w > 0) {
            paint.setTextSize(paint.getTextSize() * room / w);
        }
    }

    /** Draws the text with the box's top-left at (x, y). */
    public void draw(CanvasObject canvas, int x, int y) {
        String text = node.getText() == null ? "" : node.getText();
        float w = paint.measureText(text);
        float left = x + padding.left;
        if (alignment == TextLayout.Alignment.center) {
            // Centering uses the full width and ignores padding: with width 300 and text width
            // 100, the text starts at x + 100.
            left = x + (width - w) / 2;
        } else if (alignment == TextLayout.Alignment.right) {
            left = x + width - padding.right - w;
        }
        // The baseline is lifted by the descent so that the glyphs' lowest point sits on the inner
        // bottom edge.
        canvas.drawText(text, left, y + height - padding.bottom - paint.descent(), paint);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Rect getPadding() {
        return padding;
    }

    public TextLayout.Alignment getAlignment() {
        return alignment;
    }

    public TextNode getNode() {
        return node;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }
}
