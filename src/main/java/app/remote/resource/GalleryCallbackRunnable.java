/*
 * Posted to the model's main-thread handler after a gallery load, to hand the model's buckets list
 * to the load callback.
 */
package app.remote.resource;

public class GalleryCallbackRunnable implements Runnable {
    public final GalleryLoadRunnable loadRunnable;

    public GalleryCallbackRunnable(GalleryLoadRunnable galleryLoadRunnable) {
        loadRunnable = galleryLoadRunnable;
    }

    public void run() {
        loadRunnable.callback.onLoaded(loadRunnable.model.buckets);
    }
}
