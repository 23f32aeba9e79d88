package app.canvas;

import android.graphics.RectF;

import app.export.presenter.PresenterView;

import java.util.List;

/**
 * View callbacks the canvas presenter uses for timing, progress, crop availability, canvas and
 * layer rects, and the background list.
 */
public interface CanvasView extends PresenterView {
    void showDuration(String start, String end);
    void showProgress(String prefix, float progress);
    void setCropEnabled(boolean enabled);
    void showRects(RectF scaleRectf, RectF layerRectF);
    void showBackgrounds(List<String> backgrounds);
}
