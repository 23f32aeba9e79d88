/*
 * Lists the device's videos in a three-column grid for the host activity, optionally narrowed to
 * one bucket. When the camera is enabled and single selection is in use, position 0 opens an
 * external photo screen. onStart runs loadAllVideos on the thread pool; queryVideos and
 * filterByBucket build the query, and addVideos filters entries into items and posts loadedMessage
 * to the main-thread handler, which gives items to the adapter. bucketId records the last filter
 * so reloadBucket can repeat it, and the loading flag, guarded by the fragment's lock, lets only
 * one addVideos run at a time.
 */
package editor.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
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
import com.dordavia.ExtPhotoActivity;
import com.dordavia.R;
import com.dordavia.ui.BounceGridView;

import java.util.ArrayList;

import app.effect.list.GalleryAdapter;
import e.y.editor.timeline.MediaItem2;

public class VideoSelectFragment2 extends BaseMusicFragment {

    /**
     * Videos shorter than this are left out by addVideos; exactly 1500 ms is kept.
     */
    public static final int MIN_DURATION_MS = 1500;
    /**
     * Compared with endsWith, so only a lowercase suffix is excluded.
     */
    public static final String EXCLUDED_EXTENSION = ".wmv";
    /**
     * The grid is refreshed early once 80 entries have passed the filter.
     */
    public static final int BATCH_SIZE = 80;

    /**
     * Passed to gotoExtPhoto when position 0 is tapped under the camera rule.
     */
    public static final int REQUEST_CODE = 105;
    public GalleryAdapter adapter;
    public ArrayList<MediaItem2> items = new ArrayList<>();
    public BounceGridView gridView;
    public RelativeLayout noVideosLayout;
    public GalleryImageFetcher imageFetcher;
    public PhotoSelectFragment.SelectionCallback selectCallback;
    public SelectionConfig config;
    public GalleryAdapter.AdapterCallback adapterCallback;
    /**
     * Empty means no bucket filter. filterByBucket stores its id and queryVideos resets it to
     * empty, so reloadBucket repeats whichever ran last.
     */
    public String bucketId = "";
    public final int loadedMessage = 206;
    /**
     * Set and cleared by addVideos under the lock; onDestroyView clears it to end a running scan.
     */
    public boolean loading = false;
    public Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        public void handleMessage(Message msg) {
            // Items are passed to the adapter even after the view is gone; the progress bar and
            // empty layout are only touched while the activity and root view exist. The empty
            // layout follows adapter.getCount() after setItems.
            if (msg.what == loadedMessage) {
                adapter.setItems(items);
                if (getActivity() != null && mRoot != null) {
                    $(R.id.pbProgress).setVisibility(View.GONE);
                    noVideosLayout.setVisibility(adapter.getCount() > 0 ? View.GONE
                            : View.VISIBLE);
                }
            }
        }
    };

    /**
     * Same fetcher setup as in MediaSelectFragment, but with setMemCacheSizePercent at 0.1 instead
     * of 0.15.
     */
    private void initImageFetcher() {
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(getActivity(), "video_thumbnails");
        cacheParams.setMemCacheSizePercent(0.1f);
        int gridItemWidth = getResources().getDimensionPixelSize(R.dimen.video_list_grid_item_width);
        int gridItemHeight = getResources().getDimensionPixelSize(R.dimen.video_list_grid_item_height);
        imageFetcher = new GalleryImageFetcher(getActivity(), gridItemWidth, gridItemHeight);
        imageFetcher.setLoadingImage(R.drawable.ve_default);
        imageFetcher.addImageCache(getActivity(), cacheParams);
    }

    /**
     * Called from onStart's worker and from reloadBucket. It clears bucketId through queryVideos.
     */
    private void loadAllVideos() {
        queryVideos(false, false, true);
    }

    /**
     * Runs synchronously on the calling thread, repeating the last bucket filter if one was set
     * and otherwise loading the full list.
     */
    public void reloadBucket() {
        if (!TextUtils.isEmpty(bucketId)) {
            filterByBucket(bucketId);
        } else
            loadAllVideos();
    }

    public void refreshAdapter() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Each cast throws ClassCastException if the host lacks that interface, so the host
        // activity must implement all three.
        selectCallback = (PhotoSelectFragment.SelectionCallback) activity;
        config = (SelectionConfig) activity;
        adapterCallback = (GalleryAdapter.AdapterCallback) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mPageName = getString(R.string.select_media_title_video);
        initImageFetcher();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.video_select_layout, container, false);
        gridView = (BounceGridView) $(R.id.gridVideosSelector);
        noVideosLayout = (RelativeLayout) $(R.id.rlNoVideos);

        // The multi-select value is read once, when the adapter is built.
        adapter = new GalleryAdapter(getActivity(), imageFetcher,
                config.isMultiSelect());
        adapter.setAdapterCallback((GalleryAdapter.AdapterCallback) getActivity());
        adapter.setItemClickListener(new GalleryAdapter.GalleryItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Position 0 counts as the camera cell only when the camera is enabled and single
                // selection is on; in every other case the tapped item goes to the host.
                if (position == 0 && adapterCallback.isCameraEnabled()
                        && !config.isMultiSelect()) {
                    ExtPhotoActivity.gotoExtPhoto(getActivity(), REQUEST_CODE);
                } else {
                    adapterCallback.onItemSelected(adapter.getItem(position));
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
        // Teardown order matches MediaSelectFragment: the adapter is released and unhooked, then
        // the fetcher is cleaned and nulled.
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
        // Clearing loading makes a running addVideos empty items and return early.
        loading = false;

    }

    @Override
    public void onStart() {
        super.onStart();
        // A list kept from an earlier start is reused; otherwise the scan runs on the thread pool,
        // because queryVideos reads the ContentResolver synchronously.
        if (items.size() > 0) {
            adapter.setItems(items);
        } else {

            ThreadPoolUtils.executeEx(new Runnable() {
                @Override
                public void run() {
                    loadAllVideos();
                }
            });
        }

    }

    public void queryVideos(final boolean includeImages,
                            final boolean includeAudios, final boolean includeVideos) {
        // Reset before the activity check, so even a call that returns early drops the bucket
        // filter.
        bucketId = "";
        if (getActivity() == null) {
            return;
        }

        // The first flag is true only when neither images nor audios are requested; loadAllVideos
        // passes false for both, so it is true there.
        ImageManager.ImageListParam ip = ImageManager.allVideos(!(includeImages || includeAudios), true);


        IImageList allMedia = ImageManager.makeImageList(getActivity().getContentResolver(), ip);
        // A null list leaves items as they were and sends no loadedMessage.
        if (allMedia != null) {
            addVideos(allMedia);
            allMedia.close();
        }

    }

    /**
     * Uses the same flip-then-check steps as MediaSelectFragment.toggleSelection: 0 redraws, 2
     * reverts, 1 reports the maximum, and onSelectionChanged always follows. Under the camera
     * rule, position 0 opens the external photo screen instead of toggling.
     */
    public void toggleSelection(int position) {
        if (position == 0 && adapterCallback.isCameraEnabled() && !config.isMultiSelect()) {
            ExtPhotoActivity.gotoExtPhoto(getActivity(), REQUEST_CODE);
        } else if (adapter.getCount() > 0) {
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

    /**
     * Queries on the calling thread and needs an attached activity, since getActivity() is used
     * here without a null check.
     */
    public void filterByBucket(String id) {
        bucketId = id;
        ImageManager.ImageListParam ip = ImageManager.allVideos(true, false);
        ip.mBucketId = id;
        IImageList allMedia = ImageManager.makeImageList(getActivity().getContentResolver(), ip);
        if (allMedia != null) {
            addVideos(allMedia);
            allMedia.close();
        }
    }

    /**
     * 添加视频
     *
     * @param imageList imageList
     */
    private void addVideos(final IImageList imageList) {
        // A second call while a scan is running returns at once and leaves items to that scan; the
        // caller still closes its list.
        synchronized (this) {
            if (loading)
                return;
            loading = true;
        }

        items.clear();
        int imageCount = imageList.getCount();

        for (int i = 0; i < imageCount; i++) {
            // Stops when onDestroyView has cleared loading; the partial list is dropped so onStart
            // scans again.
            if (!loading) {
                items.clear();
                return;
            }
            IImage item = null;
            try {
                // A row that fails to load is logged and skipped.
                item = imageList.getImageAt(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (item != null) {
                String path = item.getDataPath();
                // Example: a 2000 ms clip with id 12 and a path ending in ".mp4" is kept; a clip
                // of 1499 ms, with id 0, an empty path or a ".wmv" path is dropped. Every entry is
                // cast to IVideo for the duration check.
                if (!TextUtils.isEmpty(path) && item.isValid() && item.getId() > 0
                        && ((IVideo) item).getDuration() >= MIN_DURATION_MS && !path.endsWith(EXCLUDED_EXTENSION)) {
                    items.add(new MediaItem2(item));
                    // Only the 80th entry sends the early refresh; the rest wait for the final
                    // message below.
                    if (items.size() == BATCH_SIZE) {
                        handler.sendEmptyMessage(loadedMessage);
                    }
                }
            }
        }
        // Skipped if onDestroyView cleared loading after the last row.
        if (loading) {
            handler.sendEmptyMessage(loadedMessage);
        }
        synchronized (this) {
            loading = false;
        }
    }


}
