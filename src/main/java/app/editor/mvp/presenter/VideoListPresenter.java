/*
 * Loads local media when a view is attached and hands the view one flat list built from every
 * folder the gallery model returns. The video flag picks videos or pictures. autoLoad is read only
 * in attachView, so it must be set before attaching to skip the load. detachView recycles the
 * model after the base presenter has dropped the view.
 */
package app.editor.mvp.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.editor.mvp.view.VideoListView;
import app.remote.resource.GalleryLoader;
import app.remote.resource.GalleryModel;
import app.ui.mvp.base.Presenter;
import e.y.editor.timeline.ImageFolder;
import e.y.editor.timeline.MediaItem2;

/**
 * Loads the device's videos (or, with video false, its pictures) through GalleryModel when the
 * view is attached, and shows them as one list.
 */
public class VideoListPresenter<V extends VideoListView> extends Presenter<V> {
    private final GalleryModel model;
    private final boolean video;
    private boolean autoLoad = true;

    public VideoListPresenter(Context context) {
        this(context, true);
    }

    public VideoListPresenter(Context context, boolean video) {
        model = new GalleryModel(context);
        this.video = video;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
        if (autoLoad) {
            view.showLoadingToast();
            // Videos come as one bucket, pictures bucket by bucket.
            model.load(video, video, new GalleryLoader.LoadCallback() {
                @Override
                public void onLoaded(List<ImageFolder> folders) {
                    List<MediaItem2> list = new ArrayList<>();
                    for (ImageFolder folder : folders) {
                        // Folders with a null list are skipped; items keep folder order.
                        if (folder.getList() != null) {
                            list.addAll(folder.getList());
                        }
                    }
                    // The load can finish after detachView, so the view is checked before use; the
                    // outer reference is needed inside the anonymous callback.
                    if (VideoListPresenter.this.view != null) {
                        VideoListPresenter.this.view.showMedia(list);
                    }
                }
            });
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        model.recycle();
    }
}
