/*
 * Lists one album's media on the thread pool through AlbumLoader.query, so it shares that filter
 * and newest-first order, and delivers the list on the main looper. onLoadStart fires
 * synchronously on the calling thread before the query starts. release drops the callback and any
 * pending posts.
 */
package app.media.query;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.solnero.lansongfunc.media.MediaOptions;
import com.solnero.lansongfunc.media.bean.Album;
import com.solnero.lansongfunc.media.bean.MediaItem;

import app.media.util.EditorEnv;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the media of one album; the path is resolved later, on a tap.
 */
public class MediaItemLoader {
    private Activity activity;
    private Callback callback;
    private MediaOptions options;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void init(Activity activity, Callback callback, MediaOptions options) {
        this.activity = activity;
        this.callback = callback;
        this.options = options;
    }

    public void loadMediaItems(Album album) {
        if (callback != null) {
            callback.onLoadStart();
        }
        EditorEnv.getThreadPool().execute(() -> {
            List<MediaItem> items = new ArrayList<>();
            // A null album id, as used by the all-media album, queries every bucket.
            Cursor cursor = AlbumLoader.query(activity, options, album.getId());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // The path argument stays null. Only the uri, mime type and duration are read
                    // from each row.
                    items.add(new MediaItem(AlbumLoader.itemUri(cursor), null,
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)),
                            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION))));
                }
                cursor.close();
            }
            // The list is delivered only if release has not cleared the callback. A null cursor
            // still delivers an empty list.
            handler.post(() -> {
                if (callback != null) {
                    callback.onMediaItemsLoaded(items);
                }
            });
        });
    }

    public void release() {
        callback = null;
        handler.removeCallbacksAndMessages(null);
    }

    public interface Callback {
        void onLoadStart();

        void onMediaItemsLoaded(List<MediaItem> items);
    }
}
