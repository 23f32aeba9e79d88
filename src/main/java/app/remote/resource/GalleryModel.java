/*
 * Queries the device's media through ImageManager and groups photos or videos into ImageBucket
 * folders held in the shared buckets list. load records videoOnly, clears the cancel flag and
 * queues a GalleryLoadRunnable, which reaches loadBuckets or loadPhotos through the static helpers
 * and then posts the result on the main-thread handler. The photosLoading flag lets only one photo
 * load run at a time. The volatile cancelled flag, set by recycle, stops a photo load between
 * photos and between buckets. Loads only append to buckets; recycle is what clears it.
 */
package app.remote.resource;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alvaza.base.gallery.IImage;
import com.alvaza.base.gallery.IImageList;
import com.alvaza.base.gallery.IVideo;
import com.alvaza.base.gallery.ImageManager;
import com.alvaza.base.lib.utils.ThreadPoolUtils;

import e.y.editor.timeline.ImageBucket;
import e.y.editor.timeline.ImageFolder;
import e.y.editor.timeline.MediaItem2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalleryModel implements GalleryLoader {
    /**
     * Synchronized because a pool thread fills it while the callback reads it on the main thread.
     */
    public List<ImageFolder> buckets;
    public Context context;
    public Handler handler;
    public boolean photosLoading;
    public volatile boolean cancelled;
    public String modelName = "GalleryModel";
    public boolean videoOnly = false;

    public GalleryModel(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
        buckets = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * Static entry points that GalleryLoadRunnable uses to reach the private loaders.
     */
    public static void loadBucketsFor(GalleryModel model, boolean dcimOnly, boolean phoneOnly) {
        model.loadBuckets(dcimOnly, phoneOnly);
    }

    public static Handler getHandler(GalleryModel model) {
        return model.handler;
    }

    public void recycle() {
        cancelLoading();
        buckets.clear();
    }

    public static boolean isVideoOnly(GalleryModel model) {
        return model.videoOnly;
    }

    /**
     * Keeps only valid videos with a positive id, a duration of at least 1500 and a path not
     * ending in ".wmv", so a clip of 1499 is left out. A null query result returns without calling
     * setList.
     */
    private void loadVideos(String bucketId, ImageBucket bucket) {
        List<MediaItem2> videos = new ArrayList();
        ImageManager.ImageListParam param = ImageManager.allVideos(true, true);
        // A null or empty bucketId leaves the query unrestricted, which is how videoOnly mode
        // collects every video into one bucket.
        if (!TextUtils.isEmpty(bucketId)) {
            param.mBucketId = bucketId;
        }
        IImageList video = ImageManager.makeImageList(context.getContentResolver(), param);
        if (video == null) {
            return;
        }
        int total = video.getCount();
        for (int i = 0; i < total; i++) {
            IVideo image = (IVideo) video.getImageAt(i);
            if (image != null) {
                if ((image.isValid() && image.getId() > 0 && image.getDuration() >= 1500) && !image.getDataPath().endsWith(".wmv")) {
                    videos.add(new MediaItem2(image));
                }
            }
        }
        video.close();
        bucket.setList(videos);
    }

    public static void loadPhotosFor(GalleryModel model, boolean dcimOnly) {
        model.loadPhotos(dcimOnly);
    }

    private void loadBuckets(boolean dcimOnly, boolean phoneOnly) {
        // In videoOnly mode all videos go into a single bucket with an empty id and name.
        if (videoOnly) {
            ImageBucket bucket = new ImageBucket("", "");
            loadVideos(null, bucket);
            buckets.add(bucket);
        } else {
            // The first allVideos flag is true only when neither dcimOnly nor phoneOnly is set,
            // which is always the case when called from GalleryLoadRunnable.
            ImageManager.ImageListParam param = ImageManager.allVideos(!(dcimOnly || phoneOnly), true);
            IImageList video = ImageManager.makeImageList(context.getContentResolver(), param);
            // The engine's map gives bucket id -> item count, so the id also names the bucket.
            for (Map.Entry<String, Integer> value : video.getBucketIds().entrySet()) {
                String key = value.getKey();
                // Each non-null bucket id gets its own video query, and the bucket is added even
                // when no video qualifies.
                if (key != null) {
                    ImageBucket bucket = new ImageBucket(key, key);
                    loadVideos(key, bucket);
                    buckets.add(bucket);
                }
            }
            video.close();
        }

    }

    /**
     * Resets cancelled so that a load after recycle can run.
     */
    public void load(boolean isVideoOnly, boolean isBucket, @NonNull LoadCallback loadCallback) {
        this.videoOnly = isVideoOnly;
        cancelled = false;
        ThreadPoolUtils.executeEx(new GalleryLoadRunnable(this, isBucket, loadCallback));
    }

    private void cancelLoading() {
        cancelled = true;
    }

    /**
     * Returns at once if a photo load is already running; the flag is checked and set under the
     * lock, so two threads cannot both start.
     */
    private void loadPhotos(boolean dcimOnly) {
        synchronized (this) {
            if (photosLoading) {
                return;
            }
            photosLoading = true;
            cancelled = false;
        }
        if (context == null) {
            return;
        }
        ImageManager.ImageListParam param = ImageManager.allPhotos(true, true);
        IImageList images = ImageManager.makeImageList(context.getContentResolver(), param);
        HashMap<String, Integer> buckets = null;
        // With dcimOnly, DCIM buckets are preferred, and the full bucket list is used when there
        // are none.
        if (dcimOnly) {
            buckets = images.getDCIMBucketIds();
            if (buckets == null || buckets.size() == 0) {
                buckets = images.getBucketIds();
            }
        } else {
            buckets = images.getBucketIds();
        }
        // The query is closed before the loop, so only the id map taken from it is used afterward.
        images.close();
        for (Map.Entry<String, Integer> value : buckets.entrySet()) {
            ImageBucket bucket = null;
            String key = value.getKey();
            if (key != null) {
                bucket = new ImageBucket(key, value.getKey());
                loadPhotosInBucket(key, bucket);
                // Cancellation is checked after each bucket, so the bucket in progress when
                // recycle ran is not added.
                synchronized (this) {
                    if (cancelled) {
                        break;
                    }
                }
                // Buckets whose photo list is empty or was never set are not added.
                if (bucket.getList() != null && bucket.getList().size() > 0) {
                    this.buckets.add(bucket);
                }
            }
        }
        synchronized (this) {
            photosLoading = false;
        }
    }

    /**
     * Synchronized on the model, the same lock loadPhotos uses for its flags. If cancelled turns
     * true mid-scan the method returns before setList, so the bucket keeps no partial list, and
     * finally closes the query either way.
     */
    private synchronized void loadPhotosInBucket(String bucketId, ImageBucket bucket) {
        if (context != null) {
            ImageManager.ImageListParam param = ImageManager.allPhotos(true);
            param.mBucketId = bucketId;
            IImageList image = ImageManager.makeImageList(context.getContentResolver(), param);
            try {
                int total = image.getCount();
                List<MediaItem2> photos = new ArrayList();
                for (int i = 0; i < total; i++) {
                    IImage img = image.getImageAt(i);
                    if (img.isValid()) {
                        photos.add(new MediaItem2(img));
                    }
                    if (cancelled) {
                        return;
                    }
                }
                bucket.setList(photos);
            } finally {
                image.close();
            }
        }
    }
}
