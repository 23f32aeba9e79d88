/*
 * Loads album summaries on the editor thread pool and delivers them on the main looper. load
 * groups the rows of one cursor from query by bucket id, then puts a synthetic all-media album
 * first; that album's cover is the first row and its count is the total. MediaItemLoader shares
 * query and itemUri, so albums and their items use one filter, order and uri scheme. init must run
 * before load.
 */
package app.media.query;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.lansosdk.videoeditor.R;
import com.solnero.lansongfunc.media.MediaOptions;
import com.solnero.lansongfunc.media.bean.Album;

import app.media.util.EditorEnv;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the MediaStore buckets holding media of the options' kind. The first album holds all of
 * them (id null).
 */
public class AlbumLoader {
    private Activity activity;
    private Callback callback;
    private MediaOptions options;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void init(Activity activity, Callback callback, MediaOptions options) {
        this.activity = activity;
        this.callback = callback;
        this.options = options;
    }

    public void load() {
        EditorEnv.getThreadPool().execute(() -> {
            List<Album> albums = new ArrayList<>();
            // Each value is {display name, cover uri, count}. Insertion order keeps buckets in the
            // order their newest item appears, because rows arrive newest first.
            Map<String, Object[]> buckets = new LinkedHashMap<>();
            int total = 0;
            Uri firstCover = null;
            Cursor cursor = query(activity, options, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Uri uri = itemUri(cursor);
                    String bucketId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID));
                    Object[] bucket = buckets.get(bucketId);
                    if (bucket == null) {
                        bucket = new Object[]{cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)), uri, 0};
                        buckets.put(bucketId, bucket);
                    }
                    // Example: rows A, B, A give bucket A a count of 2 with the first row as its
                    // cover, B a count of 1, and a total of 3.
                    bucket[2] = (int) bucket[2] + 1;
                    if (firstCover == null) {
                        firstCover = uri;
                    }
                    total++;
                }
                cursor.close();
            }
            // This album is added even when the cursor is null or empty; it then has a null cover
            // and a count of 0.
            albums.add(new Album(null, activity.getString(R.string.sdk_all), firstCover, total));
            for (Map.Entry<String, Object[]> e : buckets.entrySet()) {
                Object[] b = e.getValue();
                albums.add(new Album(e.getKey(), (String) b[0], (Uri) b[1], (int) b[2]));
            }
            handler.post(() -> {
                if (callback != null) {
                    callback.onAlbumsLoaded(albums);
                }
            });
        });
    }

    public void release() {
        callback = null;
        // Clears posts still queued. A scan still running on the pool will post later, and that
        // post is dropped because the posted block checks callback, which is now null.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Newest first; maxCount 1 gives videos, 2 images, else both; bucketId limits to one album.
     */
    static Cursor query(Activity activity, MediaOptions options, String bucketId) {
        // The type clause is parenthesized so the bucket clause appended later with AND restricts
        // both types. Example: a maxCount of 5 falls to the last branch and selects video OR
        // image.
        String video = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        String image = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        StringBuilder sb = new StringBuilder("(");
        sb.append(options.getMaxCount() == 1 ? video : options.getMaxCount() == 2 ? image : video + " OR " + image);
        sb.append(")");
        MimeQueryBuilder.appendMimeTypeFilter(sb, options.getMimeTypes());
        String[] args = null;
        // The bucket id is bound as a ? argument. The all-media album passes null and gets no
        // bucket clause.
        if (bucketId != null) {
            sb.append(" AND ").append(MediaStore.MediaColumns.BUCKET_ID).append("=?");
            args = new String[]{bucketId};
        }
        // Queries the external Files table so images and videos come back in one newest-first
        // cursor. The projection holds exactly the columns that load, itemUri and MediaItemLoader
        // read.
        return activity.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.BUCKET_ID,
                        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE,
                        MediaStore.MediaColumns.DURATION, MediaStore.Files.FileColumns.MEDIA_TYPE},
                sb.toString(), args, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
    }

    /**
     * Any row whose type is not video gets an Images uri, and the Files row id serves as the item
     * id.
     */
    static Uri itemUri(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
        boolean video = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE))
                == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        return ContentUris.withAppendedId(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    public interface Callback {
        void onAlbumsLoaded(List<Album> albums);
    }
}
