/*
 * Shows the device's pictures in the video list page. It differs from VideoListFragment only in
 * the presenter it creates, whose second argument is false.
 */
package editor.fragment;

import android.os.Bundle;

import app.editor.mvp.presenter.VideoListPresenter;
import app.editor.mvp.view.VideoListView;

/**
 * local picture list: the video list's page over the device's pictures
 */
public class ImageFragment extends VideoListFragment {

    public static ImageFragment newInstance() {
        // Sets an empty bundle, so getArguments does not return null.
        Bundle b = new Bundle();
        ImageFragment fragment = new ImageFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public VideoListPresenter<VideoListView> createPresenter() {
        return new VideoListPresenter<>(getContext(), false);
    }
}
