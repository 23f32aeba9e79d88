/*
 * Animates the text node active at time pts and trails earlier nodes' text behind it, following a
 * six-slot pattern chosen by index % cycle. draw grows the node's sprite in, and drawTrail shifts
 * the stored layer of index - 1 by this node's applyStyle move. Once the entrance finishes,
 * buildTrail stores the shifted layer under index for the next node. Because draw calls drawTrail
 * first, the layer at index - 1 exists before buildTrail copies it.
 */
package app.text.effect;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alvaza.graphics.Matrix;
import com.alvaza.models.CanvasObject;
import com.alvaza.models.TextLayout;
import com.dordavia.demo.zishuo.TextNode;

public class SixStyleTextEffect extends TextEffect {

    /**
     * A cycle of 6 makes the slot pattern in applyStyle and draw repeat every six nodes.
     */
    public SixStyleTextEffect(Context context) {
        super(context);
        cycle = 6;
    }

    /**
     * Slot 2 calls rotate and slot 5 calls flip; the rest call translate and then scale by a slot
     * factor, e.g. index 9 is slot 3 and scales by 1.8f. The matrix is changed in place, and
     * progress sets how much of the move is applied.
     */
    private void applyStyle(int index, float progress, Matrix matrix) {
        if (index % cycle == 0) {
            translate(matrix, progress);
            scale(matrix, progress, 1.5f);
        } else if (index % cycle == 1) {
            translate(matrix, progress);
            scale(matrix, progress, 0.6f);
        } else if (index % cycle == 2) {
            rotate(matrix, progress);
        } else if (index % cycle == 3) {
            translate(matrix, progress);
            scale(matrix, progress, 1.8f);
        } else if (index % cycle == 4) {
            translate(matrix, progress);
            scale(matrix, progress, 0.8f);
        } else if (index % cycle == 5) {
            flip(matrix, progress);
        } else if (index % cycle == 6) {
            translate(matrix, progress);
            scale(matrix, progress, 1.3f);
        }
    }

    @Override
    public void draw(CanvasObject canvasObject, float pts) {
        // Runs when any layout value is zero, e.g. a canvas half referenceHeight tall gives
        // originY 175 and spanY 25.
        if (originX == 0 || originY == 0 || spanX == 0 || spanY == 0) {
            float ratioX = canvasObject.getWidth() / referenceWidth;
            float ratioY = canvasObject.getHeight() / referenceHeight;
            originX = (int) (50 * ratioX);
            originY = (int) (350 * ratioY);
            spanX = (int) (350 * ratioX);
            spanY = (int) (50 * ratioY);
        }
        index = 0;
        while (index < nodes.size() &&
                !(pts >= nodes.get(index).getStart() && pts < nodes.get(index).getEnd())) {
            index++;
        }
        if (index >= nodes.size()) {
            return;
        }
        // Only a change of node resets cached and needsInit, so a node's sprite and style last for
        // all its frames.
        if (lastIndex != index) {
            lastIndex = index;
            cached = false;
            needsInit = true;
        }
        TextNode currentNode = nodes.get(index);
        // Empty nodes add no move and no sprite of their own but still get a cached layer, so the
        // trail is not lost.
        if (TextUtils.isEmpty(currentNode.getText())) {
            drawTrail(canvasObject, 1f, index, true);
            if (!cached && cache.get(index) == null) {
                buildTrail(true, index);
            }
            return;
        }
        float progress;
        // E.g. start 2, end 4: with animDuration 0 or 3 the progress spans the node, so pts 3
        // gives 0.5; with animDuration 0.5, pts 2.25 gives 0.5.
        if (currentNode.getAnimDuration() <= 0 || currentNode.getAnimDuration() > currentNode.getEnd() - currentNode.getStart()) {
            progress = (pts - currentNode.getStart()) / (currentNode.getEnd() - currentNode.getStart());
        } else {
            progress = (pts - currentNode.getStart()) / currentNode.getAnimDuration();
            if (progress > 1) {
                progress = 1;
            }
        }
        canvasObject.save();
        matrix.reset();

        // With progress 0.5, slot 2 passes 45 to postRotate and slot 5 passes -45, each pivoting
        // on a bottom corner of the span box; all slots scale by progress.
        if (index % cycle == 2) {
            matrix.postRotate((1 - progress) * 90, originX, originY + spanY);
            matrix.postScale(progress, progress, originX, originY + spanY);
        } else if (index % cycle == 5) {
            matrix.postRotate((1 - progress) * -90, originX + spanX, originY + spanY);
            matrix.postScale(progress, progress, originX + spanX, originY + spanY);
        } else {
            matrix.postScale(progress, progress, originX, originY + spanY);
        }
        if (needsInit) {
            needsInit = false;
            sprite = new TextSprite(spanX, spanY, new Rect(1, 1, 1, 1), TextLayout.Alignment.left, currentNode);
            if (currentNode.getText().length() < 3) {
                style = Math.random() > 0.5 ? 3 : 2;
            } else if (currentNode.getText().length() < 6) {
                style = 0;
            } else {
                style = Math.random() > 0.5 ? 1 : 4;
            }
        }
        // Only a node shown longer than 0.5 after its entrance gets the style animation, fed pts
        // minus getStart(), getAnimDuration() and 0.05.
        if (trailEnabled && progress == 1f) {
            //如果文字动画执行完毕，处理文字样式动画
            float durationDisplay = nodes.get(index).getEnd() - nodes.get(index).getStart() - nodes.get(index).getAnimDuration();
            if (durationDisplay > 0.5) {
                //在动画开始50ms之后才开始样式动画
                applyStyleAnimation(style, pts - nodes.get(index).getStart() - nodes.get(index).getAnimDuration() - 0.05f, matrix);
            }
        }
        canvasObject.setMatrix(matrix);
        sprite.draw(canvasObject, originX, originY);
        canvasObject.restore();
        //处理是否绘制文字拖尾
        drawTrail(canvasObject, progress, index, false);
        // buildTrail runs once per visit to an index, on the first frame at full progress.
        if (progress >= 1f && !cached && cache.get(index) == null) {
            //构造存储拖尾缓存数据
            buildTrail(false, index);
        }
    }

    /**
     * The stored layer records where each trailing sprite sits after this node's full move, so the
     * next node starts its trail from there.
     */
    private void buildTrail(boolean empty, int index) {
        layer = new SparseArray<>();
        if (!empty) {
            layer.put(index, sprite);
        }
        if (index > 0) {
            prevLayer = cache.get(index - 1);
            int j = 1;
            // The loop stops once five sprites are copied or index 0 is passed; null entries do
            // not count toward the five.
            for (int i = index - 1; i >= 0 && j < 6; i--, j++) {
                TextSprite s = prevLayer.get(i);
                if (s == null) {
                    --j;
                    continue;
                }
                TextSprite copy = new TextSprite(
                        s.getWidth(),
                        s.getHeight(),
                        s.getPadding(),
                        s.getAlignment(),
                        s.getNode()
                );
                Matrix m = new Matrix();
                m.set(s.getMatrix());
                if (!empty) {
                    applyStyle(index, 1, m);
                }
                copy.setMatrix(m);
                layer.put(i, copy);
            }
        }
        cache.put(index, layer);
        cached = true;
    }

    /**
     * Draws the trail under this node. The layer at index - 1 is rebuilt when absent by replaying
     * applyStyle at full progress for each non-empty node after the sprite's own, e.g. index 4
     * with i 1 replays slots 2 and 3.
     */
    private void drawTrail(CanvasObject canvasObject, float progress, int index, boolean empty) {
        if (index < 1) {
            return;
        }

        if (cache.get(index - 1) == null) {
            layer = new SparseArray<>();
            int j = 1;
            for (int i = index - 1; i >= 0 && j < 6; i--, j++) {
                TextNode textNode = nodes.get(i);
                if (TextUtils.isEmpty(textNode.getText())) {
                    --j;
                    continue;
                }
                TextSprite s = new TextSprite(spanX, spanY, new Rect(1, 1, 1, 1), TextLayout.Alignment.left, textNode);
                Matrix m = new Matrix();
                for (int k = i; k < index - 1; k++) {
                    if (TextUtils.isEmpty(nodes.get(k + 1).getText())) {
                        //如果是空白节点，舍弃本次循环
                        continue;
                    }
                    applyStyle(k + 1, 1, m);
                }
                s.setMatrix(m);
                layer.put(i, s);
            }
            cache.put(index - 1, layer);
        }
        prevLayer = cache.get(index - 1);
        // Each sprite gets a fresh copy of its stored matrix, so the live progress never changes
        // the cache.
        for (int i = 0; i < prevLayer.size(); i++) {
            TextSprite s = prevLayer.valueAt(i);
            canvasObject.save();
            if (s.getMatrix() != null) {
                Matrix m = new Matrix();
                m.set(s.getMatrix());
                if (!empty) {
                    applyStyle(index, progress, m);
                }
                canvasObject.setMatrix(m);
            } else if (!empty) {
                trailMatrix.reset();
                applyStyle(index, progress, trailMatrix);
                canvasObject.setMatrix(trailMatrix);
            }
            s.draw(canvasObject, originX, originY);
            canvasObject.restore();
        }
    }
}
