/*
 * Draws the text of the node active at time pts as a vertical column, one character per line
 * centred on the canvas. A clip whose height follows progress reveals the column downward. When
 * the node index changes, draw recomputes progress, layout, the character list and both paints; on
 * later frames of the same node it only updates progress. A node with empty text shows the nearest
 * earlier non-empty text, if any, in full.
 */
package app.text.effect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.alvaza.models.CanvasObject;
import com.dordavia.R;
import com.dordavia.demo.zishuo.TextNode;

import java.util.ArrayList;

public class VerticalTextEffect extends TextEffect {

    /**
     * State carried between frames, set when the node index changes and reused on later frames of
     * that node.
     */
    public float progress;
    public float centerX;
    public float startY;
    public float right;
    public float bottom;
    public float lineHeight = 0;
    public float charWidth = 0;
    public String text;
    public ArrayList<String> lines = new ArrayList<>();
    public TextNode currentNode;
    public Paint strokePaint;

    public VerticalTextEffect(Context context) {
        super(context);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_18));
        textPaint.setTextAlign(Paint.Align.CENTER);

        strokePaint = new Paint();
        strokePaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_18));
        strokePaint.setTextAlign(Paint.Align.CENTER);

        // Line height is measured once here with the default typeface; later typeface changes do
        // not update it. charWidth uses the unrounded text size as the column width.
        lineHeight = textPaint.getFontMetricsInt().descent - textPaint.getFontMetricsInt().ascent;
        charWidth = this.context.getResources().getDimension(R.dimen.text_size_18);
    }

    @Override
    public void draw(CanvasObject canvasObject, float pts) {
        index = 0;
        // Finds the first node with getStart() <= pts < getEnd(). If none matches, nothing is drawn this
        // frame.
        while (index < nodes.size() &&
                !(pts >= nodes.get(index).getStart() && pts < nodes.get(index).getEnd())) {
            index++;
        }
        if (index >= nodes.size()) {
            return;
        }
        if (lastIndex != index) {
            /**
             * If node changed and the text of the new node is empty, copy text from its previous which is not empty
             */
            lastIndex = index;
            currentNode = nodes.get(index);
            // Progress is computed before the empty check, which then forces it to 1.
            if (currentNode.getAnimDuration() <= 0 || currentNode.getAnimDuration() > currentNode.getEnd() - currentNode.getStart()) {
                progress = (pts - currentNode.getStart()) / (currentNode.getEnd() - currentNode.getStart());
            } else {
                progress = (pts - currentNode.getStart()) / currentNode.getAnimDuration();
                if (progress > 1) {
                    progress = 1;
                }
            }
            text = currentNode.getText();
            if (TextUtils.isEmpty(text)) {
                // Walks back to the nearest earlier text, e.g. nodes "AB", "", "" with pts in the
                // third node draw "AB" in full. lastIndex keeps the scanned index, so later frames
                // of that node skip this walk.
                while (index > 0 && TextUtils.isEmpty(text)) {
                    text = nodes.get(--index).getText();
                }
                progress = 1;
                currentNode = nodes.get(index);
            }
            centerX = canvasObject.getWidth() / 2;
            // startY is the first baseline, e.g. canvas height 800, lineHeight 40 and 4 chars give
            // startY 320 and bottom 480.
            startY = (canvasObject.getHeight() - lineHeight * text.length()) / 2;
            right = (canvasObject.getWidth() + charWidth) / 2;
            bottom = (canvasObject.getHeight() + lineHeight * text.length()) / 2;

            splitLines(text);

            /**
             * Cause every node has its own type data, we need to reset that every time when node changes
             */
            if (!TextUtils.isEmpty(currentNode.getFontPath())) {
                textPaint.setTypeface(Typeface.createFromFile(currentNode.getFontPath()));
            } else {
                textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            }
            textPaint.setColor(Color.parseColor(currentNode.getColor()));
            textPaint.setShadowLayer(currentNode.getShadow() * 5, 3, 3, Color.parseColor(currentNode.getStrokeColor()));

            // The stroke paint is rebuilt only for a non-zero width, the same test that decides
            // whether it is drawn.
            if (currentNode.getStrokeWidth() != 0) {
                strokePaint.reset();
                strokePaint.setAntiAlias(true);
                strokePaint.setTypeface(textPaint.getTypeface());
                strokePaint.setFlags(textPaint.getFlags());
                strokePaint.setAlpha(textPaint.getAlpha());
                strokePaint.setTextSize(textPaint.getTextSize());
                strokePaint.setTextAlign(Paint.Align.CENTER);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.parseColor(currentNode.getStrokeColor()));
                strokePaint.setStrokeWidth(currentNode.getStrokeWidth() * 2);
            }
        } else {
            // For the same node, an empty one stays fully shown; otherwise progress advances from
            // currentNode's times.
            if (TextUtils.isEmpty(nodes.get(index).getText())) {
                progress = 1;
            } else {
                if (currentNode.getAnimDuration() <= 0 || currentNode.getAnimDuration() > currentNode.getEnd() - currentNode.getStart()) {
                    progress = (pts - currentNode.getStart()) / (currentNode.getEnd() - currentNode.getStart());
                } else {
                    progress = (pts - currentNode.getStart()) / currentNode.getAnimDuration();
                    if (progress > 1) {
                        progress = 1;
                    }
                }
            }
        }
        canvasObject.lockDrawText();
        // The clip starts one ascent above the first baseline and grows by (bottom - startY) *
        // progress, e.g. 160 * 0.5 = 80 reveals two lines of 40. Its width is the charWidth
        // column.
        canvasObject.clipRect(centerX - charWidth / 2, startY + textPaint.getFontMetricsInt().ascent, right, startY + textPaint.getFontMetricsInt().ascent + (bottom - startY) * progress);

        // Centre alignment on both paints lets every character sit on centerX, and the stroke is
        // drawn over the fill.
        for (int i = 0; i < lines.size(); i++) {
            canvasObject.drawText(lines.get(i), centerX, startY + lineHeight * i, textPaint);
            if (currentNode.getStrokeWidth() != 0) {
                canvasObject.drawText(lines.get(i), centerX, startY + lineHeight * i, strokePaint);
            }
        }

        canvasObject.unLockDrawText();
    }

    /**
     * Splits into one string per UTF-16 char, e.g. "你好" gives two lines; empty text leaves the
     * list empty.
     */
    private void splitLines(String text) {
        lines.clear();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        for (int i = 0; i < text.length(); i++) {
            lines.add(text.substring(i, i + 1));
        }
    }
}
