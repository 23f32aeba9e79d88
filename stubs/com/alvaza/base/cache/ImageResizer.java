// Stand-in for the video engine SDK (com.alvaza.base.cache.ImageResizer): loads image files scaled down
// to the requested size on a background thread into ImageViews, through an ImageCache.
package com.alvaza.base.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageResizer {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Object pauseLock = new Object();
    protected final Context context;
    protected final int width;
    protected final int height;
    private int loadingImage;
    private Bitmap loadingBitmap;
    private ImageCache cache;
    private boolean pauseWork;
    private volatile boolean exitTasksEarly;

    public ImageResizer(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public void setLoadingImage(int resId) {
        loadingImage = resId;
    }

    /** null: nothing is shown while loading */
    public void setLoadingImage(Bitmap bitmap) {
        loadingBitmap = bitmap;
        loadingImage = 0;
    }

    public void addImageCache(FragmentActivity activity, ImageCache.ImageCacheParams params) {
        cache = new ImageCache(params);
    }

    public void setPauseWork(boolean pause) {
        synchronized (pauseLock) {
            pauseWork = pause;
            if (!pause) pauseLock.notifyAll();
        }
    }

    public void setExitTasksEarly(boolean exit) {
        exitTasksEarly = exit;
        setPauseWork(false);
    }

    public void cleanUpCache() {
        if (cache != null) cache.clear();
    }

    protected String keyOf(Object data) {
        return String.valueOf(data);
    }

    public void loadImage(Object data, ImageView view) {
        if (data == null) return;
        final String key = keyOf(data);
        Bitmap cached = cache == null ? null : cache.get(key);
        view.setTag(key);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        if (loadingImage != 0) {
            view.setImageResource(loadingImage);
        } else {
            view.setImageBitmap(loadingBitmap);
        }
        POOL.execute(() -> {
            synchronized (pauseLock) {
                while (pauseWork && !exitTasksEarly) {
                    try {
                        pauseLock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
            if (exitTasksEarly || !key.equals(view.getTag())) return;
            Bitmap bitmap = processBitmap(data);
            if (bitmap == null) return;
            if (cache != null) cache.put(key, bitmap);
            main.post(() -> {
                if (key.equals(view.getTag())) view.setImageBitmap(bitmap);
            });
        });
    }

    protected Bitmap processBitmap(Object data) {
        return decodeSampled(String.valueOf(data));
    }

    protected Bitmap decodeSampled(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        o.inSampleSize = 1;
        while (width > 0 && height > 0 && o.outWidth / (o.inSampleSize * 2) >= width && o.outHeight / (o.inSampleSize * 2) >= height) {
            o.inSampleSize *= 2;
        }
        o.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, o);
    }
}
