package app.text.effect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.alvaza.models.CanvasObject;
import com.dordavia.R;
import com.dordavia.demo.zishuo.TextNode;

/**
 * Draws the text of the node active at pts, centred, revealed through a clip that grows with
 * progress. Paints and layout are rebuilt only when the node changes.
 */
public class RevealTextEffect extends TextEffect {

    public float progress;
    public float left;
    public float top;
    public float right;
    public float bottom;
    public String text;
    public TextNode currentNode;
    public Paint strokePaint;

    public RevealTextEffect(Context context) {
        super(context);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_18));

        strokePaint = new Paint();
        strokePaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_18));
    }

    @Override
    public void draw(CanvasObject canvasObject, float pts) {
        // Finds the first node with getStart() <= pts < getEnd(). If none matches, nothing is drawn this
        // frame.
        index = 0;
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
            text = currentNode.getText();
            // An empty node shows the nearest earlier text in full. lastIndex keeps the empty
            // node's index, so later frames stay in the else branch at progress 1.
            if (TextUtils.isEmpty(text) && index != 0) {
                while (index > 0 && TextUtils.isEmpty(text)) {
                    text = nodes.get(--index).getText();
                }
                progress = 1;
                currentNode = nodes.get(index);
            } else {
                // If getAnimDuration() is not positive or exceeds getEnd() - getStart(), progress spans the whole node;
                // otherwise it reaches 1 after getAnimDuration(). E.g. getStart()=2, getAnimDuration()=0.5: pts 2.25 gives 0.5, and
                // pts 3 gives 2, clamped to 1.
                if (currentNode.getAnimDuration() <= 0 || currentNode.getAnimDuration() > currentNode.getEnd() - currentNode.getStart()) {
                    progress = (pts - currentNode.getStart()) / (currentNode.getEnd() - currentNode.getStart());
                } else {
                    progress = (pts - currentNode.getStart()) / currentNode.getAnimDuration();
                    if (progress > 1) {
                        progress = 1;
                    }
                }
            }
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

            if (currentNode.getStrokeWidth() != 0) {
                // reset clears the last node's stroke state. A stroke is centred on the outline,
                // so width getStrokeWidth() * 2 puts getStrokeWidth() outside the glyphs.
                strokePaint.reset();
                strokePaint.setAntiAlias(true);
                strokePaint.setTypeface(textPaint.getTypeface());
                strokePaint.setFlags(textPaint.getFlags());
                strokePaint.setAlpha(textPaint.getAlpha());
                strokePaint.setTextSize(textPaint.getTextSize());
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.parseColor(currentNode.getStrokeColor()));
                strokePaint.setStrokeWidth(currentNode.getStrokeWidth() * 2);
            }

            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            float w = textPaint.measureText(text);
            left = (canvasObject.getWidth() - w) / 2;
            // top is used as the baseline, so the clip adds the negative ascent to take in the
            // glyph tops.
            top = (canvasObject.getHeight() - textBounds.height()) / 2;
            right = (canvasObject.getWidth() + w) / 2;
            bottom = (canvasObject.getHeight() + textBounds.height()) / 2;
        } else {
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
        canvasObject.clipRect(left, top + textPaint.getFontMetricsInt().ascent, left + (right - left) * progress, bottom);
        canvasObject.drawText(text, left, top, textPaint);
        if (currentNode.getStrokeWidth() != 0) {
            canvasObject.drawText(text, left, top, strokePaint);
        }
        canvasObject.unLockDrawText();
    }
}
