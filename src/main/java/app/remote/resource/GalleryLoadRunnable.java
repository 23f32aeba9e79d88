/*
 * Runs one gallery load on a pool thread, then posts a GalleryCallbackRunnable to the model's
 * handler so the callback runs on the main thread.
 */
package app.remote.resource;

public class GalleryLoadRunnable implements Runnable {
    public final GalleryModel model;
    public final boolean fetchBuckets;
    public final GalleryLoader.LoadCallback callback;

    public GalleryLoadRunnable(GalleryModel galleryModel, boolean fetchBucket, GalleryLoader.LoadCallback loadCallback) {
        model = galleryModel;
        fetchBuckets = fetchBucket;
        callback = loadCallback;
    }

    /**
     * With fetchBuckets, video buckets are loaded with both filters off; otherwise photos are
     * loaded and the model's videoOnly flag is passed as the dcimOnly switch.
     */
    public void run() {
        if (fetchBuckets) {
            GalleryModel.loadBucketsFor(model, false, false);
        } else {
            GalleryModel.loadPhotosFor(model, GalleryModel.isVideoOnly(model));
        }
        // The callback is posted whether the load was cancelled, found nothing or completed.
        GalleryModel.getHandler(model).post(new GalleryCallbackRunnable(this));
    }
}
