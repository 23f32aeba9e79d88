/*
 * Lists the device's photos in a three-column grid and lets the user pick them. Loads run on a
 * pool thread: queryImages fills the shared items list from ImageManager, then posts a message to
 * a main-looper handler, which hides the progress view, shows or hides the empty view and passes
 * the list to the adapter. onStart starts a load unless a finished one already left items, onPause
 * cancels, and loadBucket reloads one bucket. The host activity must implement SelectionCallback,
 * SelectionConfig and GalleryAdapter.AdapterCallback.
 */
package editor.fragment;

import android.app.Activity;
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
import com.alvaza.base.gallery.ImageManager;
import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.dordavia.ExtPhotoActivity;
import com.dordavia.R;
import com.dordavia.ui.BounceGridView;

import java.util.ArrayList;

import app.effect.list.GalleryAdapter;
import e.y.editor.timeline.MediaItem2;

public class PhotoSelectFragment extends BaseMusicFragment {
    /**
     * toggleItemSelection flips item.selected before calling checkSelection, so the item already
     * carries the proposed new state.
     */
    public interface SelectionCallback {
        /**
         * User clicked on an item in the list
         * 获取选中片段媒体
         *
         * @return 0 to accept the change, 1 when the selection limit is reached, 2 to revert it
         */
        int checkSelection(MediaItem2 item);

        /**
         * User tried to add more clips but we have reached the max number
         * 超过最大限制
         */
        void onMaxSelectionReached();

        /**
         * 选区了片段
         */
        void onSelectionChanged();
    }

    private final String logTag = "PhotoSelectFragment";
    /**
     * Bound to the main looper so adapter updates posted from the pool thread run on the UI
     * thread.
     */
    private Handler uiHandler;
    private BounceGridView videoGrid;

    private RelativeLayout noVideosView;

    private GalleryAdapter adapter;
    /**
     * One list instance, cleared and refilled by each load and handed to the adapter on every
     * update message.
     */
    private ArrayList<MediaItem2> items = new ArrayList<MediaItem2>();
    private SelectionCallback selectionListener;
    private SelectionConfig hostCallback;
    private GalleryAdapter.AdapterCallback selectCallback;
    private GalleryImageFetcher imageFetcher;
    /**
     * Set under the fragment lock in refreshMedia so a second concurrent call returns without
     * querying.
     */
    private boolean loading;
    /**
     * Read on each iteration of the query loop; setting it stops a running query and suppresses
     * its final update.
     */
    private boolean loadCancelled;
    /**
     * True only when the last query ran to the end without being cancelled; onStart reuses items
     * only then.
     */
    private boolean loadComplete;
    /**
     * Empty means all photos; restartLoading uses a non-empty value to reload just that bucket.
     */
    private String bucketId = "";

    /**
     * When the loop index reaches 80, meaning the 81st image has been examined, an early update
     * shows what has been loaded so far.
     */
    private final int previewBatchSize = 80;
    private final int msgEmpty = 305;
    private final int msgHasItems = 306;

    public PhotoSelectFragment() {
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case msgEmpty:
                        // Messages can arrive after onDestroy has cleared mRoot or the fragment
                        // has detached, so stale updates are dropped.
                        if (getActivity() == null||mRoot==null)
                            return;
                        $(R.id.pbProgress).setVisibility(View.GONE);
                        noVideosView.setVisibility(View.VISIBLE);
                        adapter.setItems(items);
                        break;
                    case msgHasItems:
                        if (getActivity() == null||mRoot==null)
                            return;
                        $(R.id.pbProgress).setVisibility(View.GONE);
                        noVideosView.setVisibility(View.GONE);
                        adapter.setItems(items);
                        break;
                }
            }
        };
    }

    private void initImageFetcher() {
        // Thumbnails are requested at the grid cell size, so the fetcher decodes them to fit the
        // cells.
        int targetWidth = getResources().getDimensionPixelSize(R.dimen.video_list_grid_item_width);
        int targetHeight = getResources().getDimensionPixelSize(R.dimen.video_list_grid_item_height);
        ImageCache.ImageCacheParams mCacheParams = new ImageCache.ImageCacheParams(
                getActivity(), "video_thumbnails");
        mCacheParams.setMemCacheSizePercent(0.1f);
        imageFetcher = new GalleryImageFetcher(getActivity(), targetWidth, targetHeight);
        imageFetcher.setLoadingImage(R.drawable.ve_default);
        imageFetcher.addImageCache(getActivity(), mCacheParams);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each cast throws ClassCastException when the host does not implement that interface.
        selectionListener = (SelectionCallback) context;
        hostCallback = (SelectionConfig) context;
        selectCallback = (GalleryAdapter.AdapterCallback) context;
    }

    public void onBackPressed() {
        stopLoading();
    }


    private void sendUpdateMessage() {
        if (getActivity() == null||mRoot==null)
            return;
        // A null or empty list selects the empty-view message; any items select the list message.
        uiHandler.sendEmptyMessage((items != null && items.size() != 0) ? msgHasItems : msgEmpty);
    }

    /**
     * Clears items and bucketId, then runs a full photo query on the calling thread; only
     * loadMediaAsync calls it, from a pool thread.
     */
    private void refreshMedia(boolean first) {

        synchronized (this) {
            if (loading)
                return;

            loading = true;
            loadCancelled = false;
            items.clear();
        }
        bucketId = "";
        if (getActivity() == null) {
            // Reset so a later load is not blocked by the guard above.
            loading = false;
            return;
        }

        queryImages(null, true);

        synchronized (this) {
            loading = false;
        }
    }

    public void stopLoading() {
        loadCancelled = true;
    }

    /**
     * Clears the guard, then repeats the last kind of load: the stored bucket if there is one,
     * otherwise all photos.
     */
    public void restartLoading() {
        loading = false;
        if (getActivity() == null)
            return;
        if (!TextUtils.isEmpty(bucketId)) {
            loadBucket(bucketId);
        } else {
            loadMediaAsync(false);
        }
    }

    public void refreshAdapter() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * The query reads the content resolver, so it runs on a pool thread instead of the UI thread.
     */
    public void loadMediaAsync(final boolean reload) {
        ThreadPoolUtils.executeEx(new Runnable() {
            @Override
            public void run() {
                refreshMedia(reload);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageName = getString(R.string.select_media_title_photo);
        initImageFetcher();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRoot = inflater.inflate(R.layout.photo_select_layout, container, false);

        adapter = new GalleryAdapter(getActivity(), imageFetcher,hostCallback.isExtPhotoDisabled());
        adapter.setAdapterCallback(selectCallback);
        adapter.setItemClickListener(new GalleryAdapter.GalleryItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // When the host offers an external photo entry and it is not disabled, position 0
                // opens ExtPhotoActivity instead of reporting a media click.
                if(position==0&&selectCallback.hasExtPhotoEntry()&&!hostCallback.isExtPhotoDisabled()){
                    ExtPhotoActivity.gotoExtPhoto(getContext(),105);
                    return;
                }
                selectCallback.onMediaClick(adapter.getItem(position));
            }
        });

        videoGrid = (BounceGridView) $(R.id.gridVideosSelector);
        videoGrid.setNumColumns(3);
        noVideosView = (RelativeLayout) $(R.id.rlNoVideos);

        videoGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Thumbnail loading pauses during a fling and resumes in every other scroll state.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    imageFetcher.setPauseWork(true);
                } else {
                    imageFetcher.setPauseWork(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }
        });
        videoGrid.setAdapter(adapter);

        return mRoot;
    }

    @Override
    public void onDestroy() {
        // Releases the adapter, detaches it from the grid and clears the thumbnail cache; mRoot is
        // cleared last so pending handler messages and sendUpdateMessage bail out.
        if (adapter != null)
            adapter.release();
        if (videoGrid != null)
            videoGrid.setAdapter(null);
        if (imageFetcher != null) {

            imageFetcher.cleanUpCache();
            imageFetcher = null;
        }
        super.onDestroy();
        mRoot = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the running query; onStart queries again if the load did not finish.
        stopLoading();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Items kept from an earlier finished load are shown again instead of querying once more.
        if (items.size() > 0 && loadComplete) {
            $(R.id.pbProgress).setVisibility(View.GONE);
            noVideosView.setVisibility(View.GONE);
            adapter.setItems(items);
        } else {
            findViewById(R.id.pbProgress).setVisibility(View.VISIBLE);
            loadMediaAsync(false);
        }
    }

    /**
     * 点击了选区图片/视频
     *
     * @param pos 事件位置
     */
    public void toggleItemSelection(int pos) {
        // Same position-0 rule as the grid's click listener.
        if(pos==0&&selectCallback.hasExtPhotoEntry()&& !hostCallback.isExtPhotoDisabled()){
            ExtPhotoActivity.gotoExtPhoto(getContext(),105);
            return;
        }

        if (adapter.getCount() > 0) {
            MediaItem2 item = adapter.getItem(pos);
            if (item != null) {
                // Toggle the selected status
                item.selected = !item.selected;
                // check it is a valid selection
                int status = selectionListener.checkSelection(item);

                // Status 0 keeps the flip and redraws; status 2 undoes it; status 1 reports the
                // limit.
                if (status == 0) {
                    // success! refresh the view
                    adapter.notifyDataSetChanged();
                } else if (status == 2) {
                    // reset selected status to previous
                    item.selected = !item.selected;
                } else if (status == 1) {
                    // selection limit reached
                    selectionListener.onMaxSelectionReached();
                }
                // Called for every status, including a reverted selection.
                selectionListener.onSelectionChanged();
            }
        }
    }

    public void loadBucket(final String bucketId) {
        // Stops any running query loop; the task then takes the fragment lock, which queryImages
        // also holds, so it waits for that query to exit before clearing items.
        loadCancelled = true;
        this.bucketId = bucketId;
        ThreadPoolUtils.executeEx(new Runnable() {
            @Override
            public void run() {
                synchronized (PhotoSelectFragment.this) {
                    items.clear();
                    loadCancelled = false;
                    queryImages(bucketId, true);
                }
            }
        });
    }


    /**
     * Synchronized on the fragment, the same lock used by refreshMedia's guard blocks and
     * loadBucket's task.
     */
    private synchronized void queryImages(String mBucketId, boolean notifyOnFinish) {
        // Cleared first so onStart never treats a partly filled list as finished; an early return
        // for a detached fragment also leaves it false.
        loadComplete = false;
        Activity activity = getActivity();
        if (activity == null)
            return;

        // With a bucket id set, the query is narrowed to that bucket; otherwise it covers all
        // photos.
        ImageManager.ImageListParam p = ImageManager.allPhotos(true);
        if (!TextUtils.isEmpty(mBucketId)) {
            p.mBucketId = mBucketId;
        }

        IImageList list = ImageManager.makeImageList(activity.getContentResolver(), p);
        if (list != null) {
            try {
                final int count = list.getCount();

                // Invalid images are skipped but still advance i, so the preview update fires at
                // index 80 whatever number of items was added.
                for (int i = 0; i < count && !loadCancelled; i++) {
                    IImage imgObj = list.getImageAt(i);
                    if(imgObj.isValid())
                    items.add(new MediaItem2(imgObj));
                    // show the first batch before the whole list is loaded
                    if (i == previewBatchSize) {
                        sendUpdateMessage();
                    }
                }
            } finally {
                // The finally block closes the list even if reading an image throws.
                if (list != null) {
                    list.close();
                }
            }
        }

        // A cancelled query leaves loadComplete false and posts no final update; onStart will
        // query again.
        loadComplete = !loadCancelled;
        if (notifyOnFinish && !loadCancelled) {
            sendUpdateMessage();
        }
    }
}
