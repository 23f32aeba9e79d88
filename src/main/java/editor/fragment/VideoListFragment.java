/*
 * Shows local videos in a four-column grid from which one can be picked. The presenter supplies
 * items through showMedia, which closes the loading dialog and fills MediaListAdapter. Thumbnails
 * come from a GalleryImageFetcher built in onCreateView before super is called; onViewBound passes
 * that fetcher to the adapter. A tap forwards the item to the listener given through
 * setSelectListener.
 */
package editor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapter.MediaListAdapter;
import app.fragment.PresenterFragment;
import e.y.editor.ui.IndexedCallback;
import e.y.editor.timeline.MediaItem2;
import app.editor.mvp.presenter.VideoListPresenter;
import app.editor.mvp.view.VideoListView;
import e.y.editor.DialogUtils;
import com.alvaza.base.cache.GalleryImageFetcher;
import com.alvaza.base.cache.ImageCache;
import com.dordavia.R;

import java.util.List;

/**
 * local video list
 */
public class VideoListFragment extends PresenterFragment<VideoListPresenter<VideoListView>> implements VideoListView {
    /**
     * Set in onViewBound and cleared in onDestroy.
     */
    public RecyclerView mRecyclerView;
    public GalleryImageFetcher mImageFetcher;
    public MediaListAdapter mAdapter;
    public GalleryFragment.MediaSelectListener mItemClickListener;

    /**
     * Thumbnails are sized to the grid item dimensions and cached under the name video_thumbnails,
     * with a placeholder shown while they load.
     */
    private void initImageFetcher() {
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(getActivity(),
                "video_thumbnails");
        cacheParams.setMemCacheSizePercent(0.15f);

        // Set memory cache to 15% of app memory
        mImageFetcher = new GalleryImageFetcher(getActivity(), getResources()
                .getDimensionPixelSize(R.dimen.video_list_grid_item_width),
                getResources().getDimensionPixelSize(R.dimen.video_list_grid_item_height));
        mImageFetcher.setLoadingImage(R.drawable.ve_default);
        mImageFetcher.addImageCache(getActivity(), cacheParams);
    }

    @Override
    public void showLoadingToast() {
        DialogUtils.showToast(getContext(), R.string.isloading);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_layout;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup group, Bundle savedInstanceState) {
        // The fetcher must exist before super.onCreateView, since the adapter built while binding
        // the view receives it.
        initImageFetcher();
        super.onCreateView(inflater, group, savedInstanceState);
        // The presenter does not load on its own.
        presenter.setAutoLoad(false);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view, list and adapter once the fragment is destroyed.
        rootView = null;
        mRecyclerView = null;
        mAdapter = null;
    }

    public static VideoListFragment newInstance() {
        Bundle b = new Bundle();
        VideoListFragment fragment = new VideoListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public VideoListPresenter<VideoListView> createPresenter() {
        return new VideoListPresenter<>(getContext());
    }

    @Override
    public void onViewBound(View view) {
        mRecyclerView = (RecyclerView) $(R.id.recyclerView);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Four items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new MediaListAdapter(getContext(), false, mImageFetcher);
        mAdapter.setOnItemClickListener(new IndexedCallback<MediaItem2>() {
            @Override
            public void onItemChanged(int pos, MediaItem2 item) {
                // A tap with no listener set is ignored.
                if (mItemClickListener != null) {
                    mItemClickListener.onMediaSelected(item);
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Thumbnail loading pauses while the user drags and resumes when the list is idle;
                // the settling state leaves it unchanged.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mImageFetcher.setPauseWork(true);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mImageFetcher.setPauseWork(false);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void showMedia(List<MediaItem2> list) {
        // Closes the loading dialog before filling the adapter.
        DialogUtils.dismissLoading();
        mAdapter.setItems(true, list);
    }

    public void setSelectListener(GalleryFragment.MediaSelectListener callback) {
        mItemClickListener = callback;
    }
}
