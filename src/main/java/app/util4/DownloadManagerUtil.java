/*
 * Wraps the system DownloadManager as a process-wide singleton that downloads into the app's
 * external downloads directory. It reports start, progress and completion through a
 * DownloadListener. download() stores the listener and completion action on the instance, and
 * enqueueDownload then records the new id and a query filtered by it. Progress and completion
 * arrive only after register(): a content observer re-queries byte counts on each change to the
 * downloads provider, and a broadcast receiver matches completion broadcasts against the stored
 * id. unregister() detaches both and clears the listener and action.
 */
package app.util4;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.util3.AppContext;

import java.io.File;

public class DownloadManagerUtil {
    private static final String TAG = "DownloadManagerUtil";
    private Context context = null;
    private DownloadManager downloadManager;
    /**
     * Id of the most recently enqueued download; 0 means nothing has been enqueued yet, which
     * cancelDownload and enqueueDownload test for.
     */
    private long downloadId;
    /**
     * Query filtered by downloadId; it stays null until the first enqueue, and until then
     * updateProgress returns at once.
     */
    private DownloadManager.Query query;
    private static final Uri myDownloadsUri = Uri.parse("content://downloads/my_downloads");
    /**
     * Main-thread handler: the content observer's callbacks are dispatched on it, and progress
     * updates are posted through it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private DownloadManagerUtil() {
        this.context = AppContext.getContext();
        downloadManager = (DownloadManager) context.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
    }

    private static DownloadManagerUtil instance;

    public synchronized static DownloadManagerUtil getInstance() {
        if (instance == null) {
            instance = new DownloadManagerUtil();
        }
        return instance;
    }

    /**
     * Registered with descendants included, so a change to any row under my_downloads triggers a
     * progress query, not only a change to this download's row.
     */
    private ContentObserver observer = new ContentObserver(handler) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            Log.d(TAG, "" + "onChange() called with: selfChange = [" + selfChange + "], uri = [" + uri + "]");
            updateProgress();
        }

    };

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the id extra yields -1; it is ignored along with broadcasts for
            // other downloads unless the value matches the stored id.
            long completeDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId != completeDownloadId) return;
            // getLocalFile returns null unless the download ended with successful status, so
            // onFinished can receive a null file.
            File file = getLocalFile(context, downloadId);
            Log.d(TAG, "" + "onReceive() called with: context = [" + context + "], intent = [" + intent + "]");
            if (listener != null) {
                listener.onFinished(file, completeAction);
            }
        }
    };
    private DownloadListener listener;
    private Runnable completeAction;

    /**
     * Call unregister() only after this, because unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    public void register() {
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.registerContentObserver(myDownloadsUri, true, observer);
        IntentFilter downComIntentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        context.registerReceiver(receiver, downComIntentFilter);
    }

    public void unregister() {
        // Drops progress posts that are still pending, so none of them runs after the listener is
        // cleared.
        handler.removeCallbacksAndMessages(null);
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.unregisterContentObserver(observer);
        context.unregisterReceiver(receiver);
        this.listener = null;
        completeAction = null;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    private void updateProgress() {
        if (query == null)
            return;
        // result[0] receives bytes downloaded so far and result[1] the total size; the third slot
        // is not read.
        int result[] = {0, 0, 0};
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                int bytes = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                result[0] = bytes;
                int fileTotalSize = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                result[1] = fileTotalSize;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Returns when nothing was read or either count is 0, which also keeps the division below
        // from dividing by zero.
        if (result[0] == 0 || result[1] == 0) return;
        // Multiplying by 100L keeps the product in long range: 50,000,000 of 200,000,000 bytes
        // gives 5,000,000,000 / 200,000,000 = 25, where an int product would overflow.
        final int r = (int) (result[0] * 100L / result[1]);

        // The posted runnable checks the listener again, because unregister() may clear it before
        // the post runs.
        handler.post(() -> {
            if (listener != null) {
                listener.onProgress(r);
            }
        });
    }

    private void enqueueDownload(DownloadManager.Request request, String url) {
        if (listener != null) {
            listener.onStart(url);
        }
        // A previous download with no successful local file is removed before its id is replaced;
        // a successfully finished one is left in DownloadManager.
        if (downloadId != 0 && getLocalFile(context, downloadId) == null)
            downloadManager.remove(downloadId);
        downloadId = downloadManager.enqueue(request);
        query = new DownloadManager.Query().setFilterById(downloadId);
    }

    public void cancelDownload() {
        if (downloadId != 0)
            downloadManager.remove(downloadId);
    }

    public static void download(String url, String name, DownloadListener listener, Runnable completeAction) {
        getInstance().listener = listener;
        getInstance().completeAction = completeAction;
        // This is the same path that setDestinationInExternalFilesDir writes to below, so an
        // earlier download with the same name is reused.
        File exDestPath = new File(AppContext.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
        // A file already at the destination counts as finished and no download starts. Without
        // a listener nothing is notified on this path.
        if (exDestPath.exists()) {
            if (listener != null) {
                listener.onFinished(exDestPath, completeAction);
            }
            return;
        }
        Uri uri = Uri.parse(url);
        //创建request对象
        DownloadManager.Request request = new DownloadManager.Request(uri);
        //指定下载网络类型
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        //设置通知栏显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // 设置保存位置
        request.setDestinationInExternalFilesDir(AppContext.getContext(), Environment.DIRECTORY_DOWNLOADS, name);
        //设置标题
        request.setTitle("资源下载");
        //设置描述
        request.setDescription(name);
        //设置MIME类型
        request.setMimeType("application/zip");

        //设置是否在下载管理器中可见
        request.setVisibleInDownloadsUi(false);
        // The file name, not the url, is passed on, so onStart receives the name.
        getInstance().enqueueDownload(request, name);
    }

    public interface DownloadListener {
        void onStart(String url);

        void onFinished(File file, Runnable onComplete);

        void onProgress(int progress);
    }

    /**
     * Returns the download's local file only when its status is successful and it has a non-empty
     * local URI; otherwise it returns null, and an id of -1 skips the query.
     */
    public static File getLocalFile(Context context, long id) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        File file = null;
        if (id != -1) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(id);
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor cursor = dm.query(query);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (!TextUtils.isEmpty(uri)) {
                        file = new File(Uri.parse(uri).getPath());
                    }
                }
                cursor.close();
            }
        }
        return file;
    }

    /**
     * Reuses whatever listener is stored on the instance; after unregister() that listener is
     * null.
     */
    public static void download(String url, String name, Runnable onComplete) {
        download(url, name, getInstance().listener, onComplete);
    }
}
