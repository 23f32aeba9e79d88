/*
 * Shows gallery videos in a grid, with thumbnails loaded through a fetcher that has a memory
 * cache. The first start queries all videos through ImageManager and keeps those that pass the
 * checks in refreshVideos; later starts reuse the cached list. Tapping an item opens the trim
 * screen with REQUEST_TRIM. The adapter's select callback instead broadcasts an "item_add" intent
 * carrying an AudioMusicInfo built from the file's path and trim times. After each refresh, a
 * message on the main-looper handler shows or hides the empty-state layout.
 */
package editor.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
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
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.MediaObject;
import com.dordavia.R;
import com.dordavia.TrimMediaActivity;
import com.dordavia.model.AudioMusicInfo;
import com.dordavia.ui.BounceGridView;

import app.effect.list.GalleryAdapter;
import app.progress.CircleProgressDialog;
import e.y.editor.timeline.MediaItem2;
import e.y.editor.DialogUtils;
import e.y.editor.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * 视频选择
 */
public class VideoSelectFragment extends BaseMusicFragment implements GalleryAdapter.AdapterCallback {

    /**
     * 列表视频
     */
    private BounceGridView videoGrid;
    /**
     * 没有视频的布局
     */
    private RelativeLayout emptyView;
    /**
     * 列表视频适配器
     */
    private GalleryAdapter galleryAdapter;
    /**
     * 列表中视频的ArrayList
     */
    private ArrayList<MediaItem2> videoItems = new ArrayList<>();
    /**
     * 图库视频数据
     */
    private IImageList imageList;

    /**
     * 缩略图缓存管理类
     */
    private GalleryImageFetcher thumbnailFetcher;
    /**
     * Bucket ids are added on every reload with inSort set. This list is never cleared here.
     */
    private ArrayList<String> bucketKeys = new ArrayList<String>();
    /**
     * Only created when preserveBucketInUse is true; loadVideos passes false.
     */
    private CircleProgressDialog loadingDialog;
    /**
     * Request code passed to TrimMediaActivity.launch.
     */
    public static final int REQUEST_TRIM = 300;

    /**
     * 处理handler
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void handleMessage(Message msg) {
            // Returns early if the activity is already destroyed. Otherwise the empty layout is
            // shown only when the adapter has no items.
            switch (msg.what) {
                case refreshMessage:
                    if (getActivity() != null) {
                        if (getActivity().isDestroyed())
                            return;
                        emptyView.setVisibility(galleryAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
                    }
                    break;
            }
        }
    };
    /**
     * Message code sent at the end of refreshVideos.
     */
    private final int refreshMessage = 6;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fetcher is built here so onCreateView can hand it to the adapter.
        initThumbnails();
    }

    /**
     * 初始化缩略图缓存管理类
     */
    private void initThumbnails() {

        //缩略图缓存
        ImageCache.ImageCacheParams thumbnailCacheParams =
                new ImageCache.ImageCacheParams(getActivity(), "video_thumbnails");
        //缓存大小
        thumbnailCacheParams.setMemCacheSizePercent(0.1f);

        //没有加载图片
        thumbnailFetcher = new GalleryImageFetcher(getActivity(), getResources().
                getDimensionPixelSize(R.dimen.video_list_grid_item_width), getResources().
                getDimensionPixelSize(R.dimen.video_list_grid_item_height));
        thumbnailFetcher.setLoadingImage(null);
        //缓存目录
        thumbnailFetcher.addImageCache(getActivity(), thumbnailCacheParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.video_select_layout, container, false);
        videoGrid = $(R.id.gridVideosSelector);
        emptyView = $(R.id.rlNoVideos);
        // The adapter shares the fetcher, so pausing or cleaning the fetcher affects its
        // thumbnails.
        galleryAdapter = new GalleryAdapter(getActivity(), thumbnailFetcher, true);
        galleryAdapter.setAdapterCallback(this);
        galleryAdapter.setItemClickListener(new GalleryAdapter.GalleryItemClickListener() {
            @Override
            public void onItemClick(int v) {
                trimVideo(v);
            }
        });
        videoGrid.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                // Thumbnail loading pauses during a fling and resumes once scrolling is idle or
                // touch-driven.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    thumbnailFetcher.setPauseWork(true);
                } else {
                    thumbnailFetcher.setPauseWork(false);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });
        videoGrid.setAdapter(galleryAdapter);
        return mRoot;
    }


    @Override
    public void onDestroy() {
        // Releases the gallery cursor, the adapter and the grid binding, then clears the thumbnail
        // cache before the fetcher is dropped.
        if (imageList != null) {
            imageList.close();
            imageList = null;
        }
        if (galleryAdapter != null)
            galleryAdapter.release();
        videoGrid.setAdapter(null);
        thumbnailFetcher.cleanUpCache();
        thumbnailFetcher = null;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Videos are queried only while the cached list is empty; otherwise the existing items are
        // handed back to the adapter.
        if (videoItems.size() > 0) {
            // update adapter
            galleryAdapter.setItems(videoItems);
        } else {
            loadVideos();
        }
    }

    private void trimVideo(int index) {
        // A path that MediaObject rejects is logged, and the trim screen is not launched.
        MediaItem2 item = galleryAdapter.getItem(index);
        try {
            MediaObject mediaObject = new MediaObject(getContext(), item.image.getDataPath());
            TrimMediaActivity.launch(getContext(), mediaObject, REQUEST_TRIM);
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载视频图库
     */
    private void loadVideos() {
        // No bucket update and no preserve flag, so no progress dialog is shown and allVideos
        // receives true. inSort is true, so bucket keys are collected.
        reloadVideos(false, false, true);
    }

    /**
     * 重新加载视频库
     */
    private void reloadVideos(boolean updateBucketKeys, boolean preserveBucketInUse, boolean inSort) {
        // Any previous cursor and dialog are closed first, so repeated reloads do not leave them
        // open.
        if (imageList != null) {
            imageList.close();
            imageList = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        if (preserveBucketInUse) {
            loadingDialog = DialogUtils.createProgressDialog(getActivity(),
                    R.string.wait, true, true, null);
        }
        ArrayList<Integer> bucketCount = new ArrayList<Integer>();
        // The first flag is true only when both updateBucketKeys and preserveBucketInUse are
        // false.
        ImageManager.ImageListParam param = ImageManager.allVideos(!updateBucketKeys && !preserveBucketInUse, true);
        imageList = ImageManager.makeImageList(getActivity().getContentResolver(),
                param);
        if (imageList != null) {
            HashMap<String, Integer> ids = imageList.getBucketIds();
            Set<String> keySet = ids.keySet();
            for (String key : keySet) {
                // Null bucket keys are skipped.
                if (key != null) {
                    if (inSort) {
                        bucketKeys.add(key);
                        bucketCount.add(ids.get(key));
                    }
                }
            }
            // refreshVideos reads from the cursor, so it must run before the close below.
            refreshVideos(true);
            // dont forget to close the imageList when done.
            imageList.close();
        }
    }

    /**
     * 刷新视频库
     *
     * @param reload 是否加载刷新
     */
    private void refreshVideos(boolean reload) {
        // Every call from reloadVideos passes true, so a loading indicator is shown for the whole
        // scan and dismissed at the end.
        if (reload) {
            DialogUtils.showLoading(getActivity(), R.string.isloading);
        }
        videoItems.clear();
        // Pending thumbnail tasks are told to exit early while the item list is rebuilt. The flag
        // is reset both here on the null path and after the loop.
        thumbnailFetcher.setExitTasksEarly(true);

        if (imageList == null) {
            thumbnailFetcher.setExitTasksEarly(false);
            return;
        }

        File f;
        for (int i = 0; i < imageList.getCount(); i++) {
            IImage next = null;
            try {
                // If reading one entry fails, it is logged and that entry is skipped; the rest of
                // the scan continues.
                next = imageList.getImageAt(i);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            if (next == null || TextUtils.isEmpty(next.getDataPath())) {
                continue;
            }

            // ignore broken video files
            if (next.getId() <= 0 || ((IVideo) next).getDuration() < 1500) {
                //过滤时长小于1.5秒的视频
                continue;
            }
            // Entries whose file no longer exists on disk are dropped.
            f = new File(next.getDataPath());
            if (f.exists()) {
                // The suffix check is case-sensitive, so only a lowercase ".wmv" name is excluded.
                if (!f.getName().endsWith(".wmv")) {
                    MediaItem2 item = new MediaItem2(next);
                    videoItems.add(item);
                }
            }
        }

        /** update adapter item*/
        galleryAdapter.setItems(videoItems);
        thumbnailFetcher.setExitTasksEarly(false);
        if (reload)
            DialogUtils.dismissLoading();
        // Sent after the adapter has its new items, so the handler sees the updated count.
        handler.sendEmptyMessage(refreshMessage);
    }

    @Override
    public void onItemChecked(int position) {

    }

    @Override
    public void onItemSelected(MediaItem2 item) {
        try {
            // Builds the media from the chosen file, so trim start, trim end and intrinsic
            // duration come from MediaObject.
            MediaObject mo = new MediaObject(getContext(), item.image.getDataPath());
            String photoPath = mo.getMediaPath();
            // The name is the text after the last slash; for example, "/sdcard/a/b.mp4" gives
            // "b.mp4".
            String photoname = photoPath.substring(photoPath.lastIndexOf("/") + 1);

            final AudioMusicInfo musicInfo = new AudioMusicInfo(photoPath, photoname,
                    TimeUtils.toMillis(mo.getTrimStart()), TimeUtils.toMillis(mo.getTrimEnd())
                    , TimeUtils.toMillis(mo.getIntrinsicDuration()));

            // The selection leaves this fragment only as this broadcast. An
            // InvalidArgumentException is logged and nothing is sent.
            Intent intent = new Intent("item_add");
            intent.putExtra("content_string", musicInfo);
            mContext.sendBroadcast(intent);
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * This callback and the three below return fixed values to the adapter: no selection mode, no
     * camera, no select box, and -1 as the max count.
     */
    @Override
    public boolean isSelectionMode() {
        return false;
    }

    @Override
    public boolean isShowCamera() {
        return false;
    }

    @Override
    public boolean isShowSelectBox() {
        return false;
    }

    @Override
    public int getMaxSelectCount() {
        return -1;
    }
}
