/*
 * Adds downloading to SelectableAdapter. startDownload fetches a style's zip into the download
 * dir, named by the MD5 of item.file. Once the zip arrives, it is unzipped into a folder named by
 * style id, the style config is read into the EffectItem, the item is marked downloaded and it is
 * stored with StickerDao. Running downloads are kept in a SparseArray keyed by row position. That
 * map blocks a second start for the same row and gives the count behind the item_is_downloading
 * extra sent at each start and end. Finish, failure and cancel all remove the entry, hide the bar
 * and rebind the rows; release cancels all downloads and clears the map.
 */
package app.effect.list;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alvaza.base.downfile.utils.DownLoadUtils;
import com.alvaza.base.downfile.utils.IDownListener;
import com.alvaza.base.http.MD5;
import com.alvaza.base.lib.utils.FileUtils;
import com.dordavia.R;
import com.dordavia.ui.CircleProgressBar;
import com.dordavia.utils.CommonStyleUtils;

import java.io.File;
import java.io.IOException;

import app.editor.dao.StickerDao;
import app.util3.FileUtils2;
import e.y.editor.TimeUtils;
import e.y.editor.timeline.EffectItem;

/**
 * The sticker styles of one category. A style not downloaded yet is fetched and unzipped on
 * request; the panel hears of it by local broadcasts: "at least 1 downloading" while any runs,
 * "Sticker_download_success" with the row when one is ready.
 */
public class StickerStyleAdapter extends SelectableAdapter {
    private final Context context;
    /**
     * Maps a row position to its running download. The position is also the id the callbacks get
     * back, which they use to remove the entry.
     */
    private final SparseArray<DownLoadUtils> downloads = new SparseArray<>();

    public StickerStyleAdapter(Context context, boolean showName, boolean showState) {
        super(context, showName, showState);
        this.context = context;
    }

    /** Shows the rows' download marks again. */
    public void updateDownloadState() {
        notifyDataSetChanged();
    }

    /** Downloads the style of the row into its own folder, showing the progress on the bar. */
    public void startDownload(final int position, final CircleProgressBar progressBar) {
        final EffectItem item = getItem(position);
        // A row already downloading is not started twice, and an out-of-range row returns at once.
        if (item == null || downloads.get(position) != null) {
            return;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }
        // The position is passed as the download id, which the callbacks receive as id and cast
        // back to int.
        DownLoadUtils down = new DownLoadUtils(context, position, item.file,
                new File(FileUtils2.getDownloadDir(), MD5.getMD5(item.file) + ".zip").getAbsolutePath());
        downloads.put(position, down);
        // Sent after put, so the extra is true here.
        sendDownloading();
        down.DownFile(new IDownListener() {
            @Override
            public void onProgress(long id, int progress) {
                if (progressBar != null) {
                    progressBar.setProgress(progress);
                }
            }

            @Override
            public void Finished(long id, String path) {
                // Removed before unzipping, so the next downloading broadcast no longer counts
                // this row.
                downloads.remove((int) id);
                try {
                    File dir = new File(FileUtils2.getDownloadDir(), String.valueOf(item.styleId));
                    // localPath is the value unzip returns, and the style config is then read from
                    // that path.
                    item.localPath = FileUtils.unzip(path, dir.getAbsolutePath());
                    CommonStyleUtils.readStyleConfig(new File(item.localPath), item);
                    item.isDownloaded = true;
                    StickerDao.getInstance().insert(item);
                    // If an IOException is thrown in this block, the success broadcast is skipped,
                    // but done still runs.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("Sticker_download_success")
                            .putExtra("downloaded_item_position", (int) id));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                done(progressBar);
            }

            @Override
            public void onFailed(long id, int errorCode) {
                downloads.remove((int) id);
                // Only code -1 shows the network toast. Any failure still removes the entry and
                // hides the bar.
                if (errorCode == -1) {
                    TimeUtils.showToast(context, R.string.please_check_network);
                }
                done(progressBar);
            }

            @Override
            public void Canceled(long id) {
                downloads.remove((int) id);
                done(progressBar);
            }
        });
    }

    /**
     * The shared ending of every outcome: it hides the bar, re-sends the downloading flag (false
     * once none remain) and rebinds so the marks follow isDownloaded.
     */
    private void done(CircleProgressBar progressBar) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        sendDownloading();
        notifyDataSetChanged();
    }

    private void sendDownloading() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("at least 1 downloading")
                .putExtra("item_is_downloading", downloads.size() > 0));
    }

    /** Stops the running downloads. */
    public void release() {
        // Each running download is cancelled with setCancel. The map is cleared right after, so a
        // later Canceled callback finds nothing to remove.
        for (int i = 0; i < downloads.size(); i++) {
            downloads.valueAt(i).setCancel();
        }
        downloads.clear();
    }
}
