package app.effect.editor.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads list thumbnails (url, file path or drawable id) into image views.
 */
public class ImageBinder {

    public static void bindImage(ImageView view, String path, int size) {
        Glide.with(view).load(path).override(size).into(view);
    }

    public static void setImage(ImageView view, String path) {
        Glide.with(view).load(path).into(view);
    }

    public static void setImage(ImageView view, int resId) {
        view.setImageResource(resId);
    }
}
