/*
 * The panels of the splice editor use this callback surface to read and change the border scale,
 * background colour, style, proportion, clip list and order mode. They also report clip actions
 * such as rotate, trim, replace, close and drag back to the host.
 */
package e.y.editor;

import java.util.List;

import e.y.editor.timeline.MediaClip;
import e.y.editor.timeline.StyleItem;

/**
 * The splice editor host, as its panels (border, clip, proportion, order) call it.
 */
public interface EditorHost {
    float getBorderScale();

    void setBorderScale(float scale);

    int getBgColor();

    void setBgColor(int color);

    void onRotate();

    void onTrim();

    void onReplace();

    void onEditItemClose();

    float getStyleRatio();

    void onStyleSelected(int index, StyleItem item);

    float getProportion();

    void setProportion(float proportion);

    List<MediaClip> getClipList();

    boolean isOrderMode();

    void setOrderMode(boolean orderMode);

    void onDragStateChanged();
}
