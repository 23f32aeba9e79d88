/*
 * Clips a RecyclerView's drawing to a rounded rectangle whose four corner radii are set
 * separately. The constructor waits for the first global layout, builds the bounds and the rounded
 * path from the view's measured size, and then unregisters itself so this happens once. onDraw
 * clips the canvas to that path. When the stored bounds still have zero width, onDraw first
 * rebuilds them from the parent's current size. Radii changed after the path is built are not
 * applied unless onDraw rebuilds it.
 */
package app.progress;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

public class CornerRadiusDecoration extends RecyclerView.ItemDecoration {
    public static final String TAG = "RecyclerViewCornerRadius";
    public int topLeftRadius = 0;
    public int topRightRadius = 0;
    public int bottomRightRadius = 0;
    public int bottomLeftRadius = 0;

    public RectF bounds;
    public Path path;


    /**
     * Radii are read when the layout callback runs, so setRadius or setRadii called right after
     * construction but before the first layout still reach the path.
     */
    public CornerRadiusDecoration(RecyclerView recyclerView) {
        final RecyclerView view = recyclerView;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bounds = new RectF(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                path = new Path();
                path.reset();
                // The radii array holds an x and a y value per corner, in the order top-left,
                // top-right, bottom-right, bottom-left.
                path.addRoundRect(
                        bounds,
                        new float[]{
                                topLeftRadius, topLeftRadius,
                                topRightRadius, topRightRadius,
                                bottomRightRadius, bottomRightRadius,
                                bottomLeftRadius, bottomLeftRadius,},
                        Path.Direction.CCW);
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // A zero width means the first layout measured nothing, so the rectangle and path are
        // rebuilt from the parent's size on each draw until the width is non-zero.
        if (bounds.width() == 0 ) {
            bounds.set(0, 0, parent.getWidth(), parent.getHeight());
            path.reset();
            path.addRoundRect(
                    bounds,
                    new float[]{
                            topLeftRadius, topLeftRadius, // top left radius in px
                            topRightRadius, topRightRadius, // top right radius in px
                            bottomRightRadius, bottomRightRadius, // bottom right radius in px
                            bottomLeftRadius, bottomLeftRadius // bottom left radius in px
                    },
                    Path.Direction.CCW);
        }
        c.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG |
                Paint.FILTER_BITMAP_FLAG));
        c.clipRect(bounds);
        // The path clip is applied inside the rectangle clip, so later drawing on this canvas
        // stays within the rounded outline.
        c.clipPath(path);
    }

    /**
     * This only stores the values; an already built path keeps its old corners.
     */
    public void setRadius(int radius) {
        this.topLeftRadius = radius;
        this.topRightRadius = radius;
        this.bottomRightRadius = radius;
        this.bottomLeftRadius = radius;
    }

    public void setRadii(int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
    }
}
