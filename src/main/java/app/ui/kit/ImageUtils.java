/*
 * Starts Glide loads that fill an ImageView from a URL or path, optionally with a placeholder and
 * a center or circle crop. The three-argument loadImage and loadCenterCropped both end in the
 * four-argument loadImage with circle false.
 */
package app.ui.kit;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images (URL or file path) into views with Glide.
 */
public class ImageUtils {

    public static void loadImage(ImageView view, String url) {
        // Glide.with(view) ties the request to the view's lifecycle; no crop or placeholder is
        // applied.
        Glide.with(view).load(url).into(view);
    }

    public static void loadImage(ImageView view, String url, int placeholder) {
        loadCenterCropped(view, url, placeholder);
    }

    /**
     * circle: crops the image to a circle.
     */
    public static void loadImage(ImageView view, String url, int placeholder, boolean circle) {
        // The same drawable shows while loading and when the load fails.
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        Glide.with(view).load(url).apply(circle ? options.circleCrop() : options.centerCrop()).into(view);
    }

    public static void loadCenterCropped(ImageView view, String url, int placeholder) {
        loadImage(view, url, placeholder, false);
    }

    public static void loadCenterCropped(ImageView view, String url) {
        Glide.with(view).load(url).apply(new RequestOptions().centerCrop()).into(view);
    }
}
