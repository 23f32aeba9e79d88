/*
 * Fits a composition canvas inside a view and fits a source inside that canvas. The view size must
 * be set through setViewSize or setSourceSize before calculate, which throws while either
 * dimension is zero. calculate fills the canvas rect, the full-width and full-height rects in both
 * view and composition units, and picks fittedRect by comparing aspect ratios. Every rect keeps
 * left and top at 0, so only right and bottom carry sizes.
 */
package app.export.presenter;

import android.graphics.RectF;
import android.util.Log;

import com.lansosdk.box.LSORect;

/**
 * fullWidth 视频宽度充满view
 * fullHeight 视频高度充满view
 */
public class CanvasLayoutHelper {
    public final static String TAG = "CanvasVideoHelper";
    public               float  viewHeight;
    public               float  viewWidth;
    public               float  sourceWidth;
    public               float  sourceHeight;
    public RectF canvasRect = new RectF();
    public RectF fullWidthViewRect  = new RectF();
    public RectF fullHeightViewRect = new RectF();
    public RectF fullWidthRect      = new RectF();
    public RectF fullHeightRect     = new RectF();
    /**
     * Points at fullWidthRect or fullHeightRect rather than a copy, and stays null until calculate
     * runs.
     */
    public        RectF   fittedRect;
    public        boolean fitHeight;

    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    public RectF getFullHeightRect() {
        return fullHeightRect;
    }

    public boolean isFitHeight() {
        return fitHeight;
    }

    /**
     * The source size stored here feeds only fullWidthRect and fullHeightRect. The source size
     * passed to calculate drives the view rects and the fit choice.
     */
    public void setSourceSize(int width, int height, float sourceWidth, float sourceHeight) {
        viewWidth = width;
        viewHeight = height;
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
    }

    public void calculate(float compWidth, float compHeight, float sourceWidth, float sourceHeight) {
        if (viewWidth == 0 || viewHeight == 0) {
            throw new RuntimeException("not init");
        }

        // 按composition宽高比把画布放入view
        float canvasRatio = compWidth / compHeight;
        // A wider composition fills the view's width. Example: view 1080x1920 (0.5625) and
        // composition 1920x1080 (about 1.78) give a canvas of 1080x607.5.
        if (canvasRatio > viewWidth / viewHeight) {
            canvasRect.right = viewWidth;
            canvasRect.bottom = viewWidth * compHeight / compWidth;
        } else {
            canvasRect.right = viewHeight * compWidth / compHeight;
            canvasRect.bottom = viewHeight;
        }

        // The two view rects are in view pixels and are scaled from the canvas.
        fullWidthViewRect.right = canvasRect.right;
        fullWidthViewRect.bottom = canvasRect.right * sourceHeight / sourceWidth;

        fullHeightViewRect.right = canvasRect.bottom * sourceWidth / sourceHeight;
        fullHeightViewRect.bottom = canvasRect.bottom;

        // 这两个使用setSourceSize设置的尺寸
        fullWidthRect.right = compWidth;
        fullWidthRect.bottom = compWidth * this.sourceHeight / this.sourceWidth;

        fullHeightRect.right = this.sourceWidth * compHeight / this.sourceHeight;
        fullHeightRect.bottom = compHeight;

        Log.d(TAG, "count() called with: compWidth = [" + compWidth + "], compHeight = [" + compHeight + "], videoWidth = [" + sourceWidth + "], videoHeight = [" + sourceHeight + "]");
        logRects(canvasRect, fullWidthRect, fullHeightRect, fullWidthViewRect, fullHeightViewRect);
        float sourceRatio = sourceWidth / sourceHeight;
        // Example: a source ratio of 1.78 against a canvas ratio of 0.5625 fills the width, so
        // fitHeight is false. Equal ratios take the height branch.
        if (sourceRatio > canvasRatio) {
            // 宽度充满，上下补边
            fittedRect = fullWidthRect;
            fitHeight = false;
        } else {
            // 高度充满，左右补边
            fittedRect = fullHeightRect;
            fitHeight = true;
        }
    }

    private void logRects(RectF mCanvasViewRectF, RectF fullWidth, RectF fullHeight, RectF fullWidthView, RectF fullHeightView) {
        Log.d(TAG, "log() called with: mCanvasViewRectF = [" + mCanvasViewRectF + "], fullWidth = [" + fullWidth + "], fullHeight = [" + fullHeight + "], fullWidthView = [" + fullWidthView + "], fullHeightView = [" + fullHeightView + "]");
    }


    public RectF getCanvasRect() {
        return canvasRect;
    }

    public RectF getFittedRect() {
        return fittedRect;
    }

    /**
     * Copies only the size, and places the origin at 0,0.
     */
    public RectF toRectF(LSORect r) {
        RectF rectF = new RectF();
        rectF.right = r.width;
        rectF.bottom = r.height;
        return rectF;
    }

    public RectF getFullWidthRect() {
        return fullWidthRect;
    }
}
