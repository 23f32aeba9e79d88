package app.editor.mvp.view;

import java.util.List;

import e.y.editor.timeline.MediaItem2;

/**
 * The local media list page, as its presenter drives it.
 */
public interface VideoListView {
    void showLoadingToast();

    void showMedia(List<MediaItem2> list);
}
