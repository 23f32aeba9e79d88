/*
 * Contract for a downloader of effect resources: fetchList delivers a list for a cache key and key
 * through ResultListCallback, and startDownload reports progress and the finished EffectInfo2 for
 * each position through ProgressListener.
 */
package app.remote.resource;

import android.content.Context;

import androidx.annotation.NonNull;

import e.y.editor.timeline.EffectInfo2;

import java.util.List;

public interface DownloadHelper {

    public interface ResultListCallback<E> {
        public void onLoaded(List<E> itemList);
    }

    public interface ProgressListener {
        public void onProgress(int position, int process);

        public void onItemReady(int position, EffectInfo2 info);
    }

    void fetchList(String cacheKey, String key, @NonNull ResultListCallback callback);

    boolean isBusy();

    void startDownload(Context context, int position, EffectInfo2 data, @NonNull ProgressListener listener);

    void onCancel();
}
