/*
 * Drives a transition page. loadData shows a loading state and hands the model's groups to the
 * view. download starts a download whose progress messages and finished item reach the view on the
 * main thread. The view may be detached at any time, so every callback checks it for null first.
 * online records whether both urls were given for the latest load.
 */
package app.editor.mvp.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;

import app.editor.mvp.view.DataLoadCallback;
import app.remote.resource.DownloadHelper;
import app.remote.resource.TransitionModel;
import e.y.editor.timeline.EffectInfo2;
import e.y.editor.timeline.ResourceGroup;

/**
 * Loads the transition groups (built-in, plus the server's when both urls are set) into the page
 * and downloads a remote transition, which is then selected on the page.
 */
public class TransitionPresenter<V extends DataLoadCallback<ResourceGroup<EffectInfo2>>> {
    private final TransitionModel model;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private V view;
    private boolean online;

    public TransitionPresenter(Context context) {
        model = new TransitionModel(context);
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /** typeUrl: the transition type list, dataUrl: the transitions of one type. */
    public void loadData(String typeUrl, String dataUrl) {
        // Set before the fetch, so isOnlineData reflects the latest request even while it is still
        // loading; for example, an empty dataUrl makes it false.
        online = !TextUtils.isEmpty(typeUrl) && !TextUtils.isEmpty(dataUrl);
        if (null != view) {
            view.showLoading();
        }
        model.fetchList(typeUrl, dataUrl, new DownloadHelper.ResultListCallback<ResourceGroup<EffectInfo2>>() {
            @Override
            public void onLoaded(List<ResourceGroup<EffectInfo2>> itemList) {
                if (null != view) {
                    view.onItemsLoaded(itemList);
                }
            }
        });
    }

    public boolean isOnlineData() {
        return online;
    }

    public void download(Context context, int position, EffectInfo2 info) {
        model.startDownload(context, position, info, new DownloadHelper.ProgressListener() {
            @Override
            public void onProgress(final int position, final int message) {
                // Posted to the main looper so the view is only called on the main thread; the
                // view is checked when the post runs, since it may have been detached after
                // posting.
                handler.post(() -> {
                    if (null != view) {
                        view.onMessage(position, message);
                    }
                });
            }

            @Override
            public void onItemReady(final int position, final EffectInfo2 info) {
                handler.post(() -> {
                    if (null != view) {
                        // A finished download reports its item through onItemSelected with its
                        // position, so the page selects it.
                        view.onItemSelected(position, info);
                    }
                });
            }
        });
    }

    public void cancelDownload() {
        model.onCancel();
    }
}
