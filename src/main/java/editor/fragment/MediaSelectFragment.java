/*
 * Shows the device's media in a three-column grid and sends taps either to the host activity or to
 * a MediaCallback set by an embedding panel. onStart starts a scan on a thread pool through
 * loadMediaAsync. loadMedia picks the query, addImages filters each entry into the shared items
 * list, and loadedMessage, posted to the main-thread handler, hands that list to the adapter. The
 * loading flag is set and cleared under the fragment's lock, so only one scan runs at a time, and
 * clearing it stops a running scan. setMediaCallback must be called before attachment, because
 * onAttach casts the activity to the selection interfaces only when no MediaCallback is set.
 */
package editor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.alvaza.base.cache.GalleryImageFetcher;
import com.alvaza.base.cache.ImageCache;
import com.alvaza.base.gallery.IImage;
import com.alvaza.base.gallery.IImageList;
import com.alvaza.base.gallery.IVideo;
import com.alvaza.base.gallery.ImageManager;
import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.dordavia.R;
import com.dordavia.ui.BounceGridView;

import java.util.ArrayList;

import app.effect.list.GalleryAdapter;
import e.y.editor.timeline.MediaItem2;

public class MediaSelectFragment extends BaseMusicFragment {
    /**
     * The grid is refreshed early once 80 entries have passed the filter. Only accepted entries
     * are counted.
     */
    public final int batchSize = 80;
    /**
     * Created in onCreateView and null before that, which is why the handler and refreshAdapter
     * check it.
     */
    public GalleryAdapter adapter;
    /**
     * Filled on the worker thread by addImages and handed whole to the adapter on the main thread.
     * A non-empty list lets onStart skip rescanning.
     */
    public ArrayList<MediaItem2> items = new ArrayList<>();
    /**
     * True while a scan runs. loadMedia sets it under the lock and returns early if it is already
     * set, so an overlapping request is dropped rather than queued.
     */
    public boolean loading = false;
    public RelativeLayout noVideosLayout;
    public GalleryImageFetcher imageFetcher;
    /**
     * This field and adapterCallback come from casting the host activity in onAttach, and only
     * when mediaCallback is null; otherwise both stay null.
     */
    public PhotoSelectFragment.SelectionCallback selectCallback;
    public GalleryAdapter.AdapterCallback adapterCallback;
    public BounceGridView gridView;
    /**
     * Set by an embedding panel (picture-in-picture): picks go to it instead of the host activity.
     */
    public MediaCallback mediaCallback;
    /**
     * With a MediaCallback set, chooses between a video-only and a photo-only query and between
     * onVideoSelected and onPhotoSelected. Without one it has no effect on the query, which lists
     * all media.
     */
    public boolean showVideo = true;
    /**
     * Message code sent by addImages, loadMedia and loadMediaAsync when the list should be shown.
     */
    public final int loadedMessage = 106;
    /**
     * Bound to the main looper, so the view updates below run on the UI thread even though the
     * message comes from the worker.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // A message that arrives after the view is gone is ignored, since pbProgress and
            // noVideosLayout belong to that view.
            if (msg.what == loadedMessage && getView() != null) {
                findViewById(R.id.pbProgress).setVisibility(View.GONE);
                // An empty list shows the no-media layout and does not call setItems, so the
                // adapter keeps its previous contents.
                if (items.size() > 0) {
                    noVideosLayout.setVisibility(View.GONE);
                    if (adapter != null) {
                        adapter.setItems(items);
                    }
                } else {
                    noVideosLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Thumbnails are fetched at the grid cell dimensions. Called from onCreate so the fetcher
     * exists before onCreateView hands it to the adapter.
     */
    private void initImageFetcher() {
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(getActivity(), "video_thumbnails");
        cacheParams.setMemCacheSizePercent(0.15f);
        imageFetcher = new GalleryImageFetcher(getActivity(),
                getResources().getDimensionPixelSize(R.dimen.video_list_grid_item_width),
                getResources().getDimensionPixelSize(R.dimen.video_list_grid_item_height));
        imageFetcher.setLoadingImage(R.drawable.ve_default);
        imageFetcher.addImageCache(getActivity(), cacheParams);
    }

    /**
     * The message is posted after loadMedia returns, so the progress bar is hidden even when
     * loadMedia returned at once because another scan was running.
     */
    private void loadMediaAsync(final String bucketId) {
        ThreadPoolUtils.executeEx(new Runnable() {
            @Override
            public void run() {
                loadMedia(bucketId);
                handler.sendEmptyMessage(loadedMessage);
            }
        });

    }

    private void loadMedia(String bucketId) {
        synchronized (this) {
            if (loading)
                return;
            loading = true;
        }
        // Cleared before the query so entries from an earlier scan or bucket do not mix with the
        // new ones.
        items.clear();
        // Example: with no MediaCallback the query covers all media; with one set and showVideo
        // false, it covers photos only.
        ImageManager.ImageListParam ip = mediaCallback == null ? ImageManager.allMedia(true, true)
                : showVideo ? ImageManager.allVideos(true, true) : ImageManager.allPhotos(true, true);
        // A null or empty bucketId leaves the query over every bucket; reloadMedia, restartLoading
        // and onStart pass null.
        if (!TextUtils.isEmpty(bucketId)) {
            ip.mBucketId = bucketId;
        }
        // 加载多媒体（视频图片）
        if (getActivity() != null) {
            IImageList imageList = ImageManager.makeImageList(
                    getActivity().getContentResolver(), ip);
            if (imageList != null) {
                // A RuntimeException from the list stops filtering but keeps what was added so
                // far; the finally block closes the list in every case.
                try {
                    addImages(imageList);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } finally {
                    imageList.close();
                }
            }
            // Skipped when loading was cleared during the scan, since addImages has then emptied
            // items.
            if (loading) {
                handler.sendEmptyMessage(loadedMessage);
            }
        }
        // Reset under the same lock as the check above so the next loadMedia can start.
        synchronized (this) {
            loading = false;
        }
    }

    /**
     * Rescans every bucket and drops any bucket filter.
     */
    public void reloadMedia() {
        loadMediaAsync(null);
    }

    public void restartLoading() {
        loadMediaAsync(null);

    }

    public void refreshAdapter() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * A pending loadedMessage from an earlier scan is removed first so it cannot show the old
     * list. If a scan is still running, loadMedia returns early and the bucket request is dropped.
     */
    public void filterByBucket(String bucketId) {
        handler.removeMessages(loadedMessage);
        loadMediaAsync(bucketId);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Because of this check, setMediaCallback has to be called before attachment; otherwise
        // the casts run and throw ClassCastException if the activity lacks either interface.
        if (mediaCallback == null) {
            selectCallback = (PhotoSelectFragment.SelectionCallback) activity;
            adapterCallback = (GalleryAdapter.AdapterCallback) activity;
        }
    }

    public static MediaSelectFragment newInstance() {
        return new MediaSelectFragment();
    }

    public void setMediaCallback(MediaCallback callback) {
        mediaCallback = callback;
    }

    public void setFullScreenListener(FullScreenListener listener) {
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }

    /**
     * Rescans at once; setShowVideo only stores the flag for the next scan.
     */
    public void showVideos() {
        showVideo = true;
        reloadMedia();
    }

    public void showPhotos() {
        showVideo = false;
        reloadMedia();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mPageName = getString(R.string.select_media_title_all);
        initImageFetcher();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.video_photo_select_layout,
                container, false);
        gridView = (BounceGridView) $(R.id.gridVideosSelector);
        noVideosLayout = (RelativeLayout) $(R.id.rlNoVideos);

        // The third argument is fixed to true here, whereas VideoSelectFragment2 reads it from
        // SelectionConfig.
        adapter = new GalleryAdapter(getActivity(), imageFetcher, true);
        adapter.setAdapterCallback(adapterCallback);
        adapter.setItemClickListener(new GalleryAdapter.GalleryItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // With no MediaCallback the item goes to the host activity; otherwise showVideo
                // decides which MediaCallback method receives it.
                if (mediaCallback == null) {
                    adapterCallback.onItemSelected(adapter.getItem(position));
                } else if (showVideo) {
                    mediaCallback.onVideoSelected(adapter.getItem(position));
                } else {
                    mediaCallback.onPhotoSelected(adapter.getItem(position));
                }
            }
        });
        gridView.setNumColumns(3);
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //Pause fetcher to ensure smoother scrolling when flinging
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    imageFetcher.setPauseWork(true);
                } else {
                    // Any state other than fling, whether idle or touch scroll, resumes thumbnail
                    // loading.
                    imageFetcher.setPauseWork(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
        gridView.setAdapter(adapter);
        return mRoot;
    }

    @Override
    public void onDestroy() {
        // The adapter is released and unhooked from the grid first, then the fetcher's cache is
        // cleaned and the field nulled; mRoot is cleared only after super.onDestroy.
        if (adapter != null) {
            adapter.release();
        }
        if (gridView != null) {
            gridView.setAdapter(null);
        }
        if (imageFetcher != null) {
            imageFetcher.cleanUpCache();
            imageFetcher = null;
        }
        super.onDestroy();
        mRoot = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing loading makes a running addImages stop and empty items. Removing pending
        // messages keeps a late loadedMessage from reaching the old view.
        loading = false;
        handler.removeMessages(loadedMessage);
        handler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onStart() {
        super.onStart();
        // A list kept from an earlier start is shown again without rescanning; otherwise the
        // progress bar stays visible until loadedMessage hides it.
        if (items.size() > 0) {
            adapter.setItems(items);
        } else {
            findViewById(R.id.pbProgress).setVisibility(View.VISIBLE);
            loadMediaAsync(null);
        }
    }


    /**
     * Flips the item's selected flag first, then lets selectCallback judge it: 0 redraws the grid,
     * 2 flips the flag back, and 1 keeps the flip and calls onMaxSelectionReached. Every result
     * ends with onSelectionChanged. An empty adapter makes the call do nothing.
     */
    public void toggleSelection(int position) {
        if (adapter.getCount() > 0) {
            MediaItem2 item = adapter.getItem(position);
            item.selected = !(item.selected);
            int result = selectCallback.checkSelection(item);
            if (result == 0) {
                adapter.notifyDataSetChanged();
            } else if (result == 2) {// revert the toggle
                item.selected = !(item.selected);
            } else if (result == 1) {
                selectCallback.onMaxSelectionReached();
            }
            selectCallback.onSelectionChanged();
        }
    }

    private void addImages(final IImageList imageList) {
        int imageCount = imageList.getCount();

        for (int i = 0; i < imageCount; i++) {
            // Stops as soon as loading is cleared from another thread; the partial list is dropped
            // so that onStart scans again.
            if (!loading) {
                items.clear();
                return;
            }
            IImage imageItem = null;
            try {

                // An entry that fails to load is logged and skipped, so one bad row does not end
                // the scan.
                imageItem = imageList.getImageAt(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Kept: any valid entry that is not a video, and videos of at least 1500 ms whose path
            // does not end in ".wmv". Example: a 1200 ms clip is dropped, a 2000 ms ".mp4" is
            // kept, and a photo is kept whatever its duration. The suffix match is case-sensitive.
            if (imageItem != null
                    && imageItem.isValid()
                    && (!(imageItem instanceof IVideo) ||
                    (((IVideo) imageItem).getDuration() >= 1500 && !imageItem.
                            getDataPath().endsWith(".wmv")))
                    ) {
                items.add(new MediaItem2(imageItem));
                // The equality test means only the 80th entry sends the early refresh; later
                // entries wait for the end-of-scan message.
                if (items.size() == batchSize) {
                    handler.sendEmptyMessage(loadedMessage);
                }
            }
        }
    }

    /**
     * Implemented by the embedding panel. Which of the two select methods is called depends on
     * showVideo at the time of the click.
     */
    public interface MediaCallback {
        void onVideoSelected(MediaItem2 item);

        void onPhotoSelected(MediaItem2 item);

        void onTypeChanged(boolean isVideo);
    }

    public interface FullScreenListener {
        void onToggleFullScreen();
    }
}
