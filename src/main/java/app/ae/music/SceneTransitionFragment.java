/*
 * Shows the host activity's scenes as a horizontal, drag-sortable list and lets the user add
 * images, videos or extended photos, edit a scene, delete one after confirming, and follow
 * playback. The activity must implement SceneHost, EditorCallback and SceneBuilder. onAttach casts
 * it to all three; scene data, playback and rebuilding all go through those references. The
 * fragment changes the list returned by host.getScenes() in place: it swaps items on drag, removes
 * on delete and inserts on insertScene, then notifies the adapter. A drop that reorders items
 * posts MSG_SCROLL, and its handler reselects the dropped item and calls builder.build().
 * currentIndex is the scene that edit and delete act on; clicks, selection and seekToTime move it.
 */
package app.ae.music;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.alvaza.models.Scene;
import com.dordavia.ExtPhotoActivity;
import com.dordavia.R;
import com.dordavia.SelectMediaActivity;
import com.dordavia.model.ExtPicInfo;
import com.dordavia.model.VideoOb;

import app.editor.EditorCallback;
import editor.fragment.BaseFragment;
import app.effect.list.SceneAdapter;
import e.y.editor.ui.IndexedCallback;
import e.y.editor.ui.touch.ListTouchHelper;
import e.y.editor.ui.touch.TouchCallback;
import e.y.editor.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 视频转场界面 用来管理视频的转场
 */

public class SceneTransitionFragment extends BaseFragment {
    /**
     * Looked up in initView, so initView has to run before setupRecyclerView, which configures it.
     */
    public RecyclerView recyclerView;
    public final int NO_SELECTION = -1;
    /**
     * Adapter position of the item picked up for dragging, or NO_SELECTION (-1) when no drag is
     * active; onSelectedChanged sets it and the MSG_SCROLL handler clears it.
     */
    public int selectedIndex = NO_SELECTION;
    public SceneAdapter adapter;
    /**
     * One request code for the image album, the video album and the extended-photo picker alike.
     */
    public static final int REQUEST_PICK_MEDIA = 800;
    /**
     * host, player and builder are all the same context object, assigned in onAttach.
     */
    public SceneHost host;
    public EditorCallback player;
    public SceneBuilder builder;
    /**
     * 当前视频的index
     */
    public int currentIndex;

    /**
     * Adapter callbacks for edit, select, delete and the extended-picture query on each list item.
     */
    public IndexedCallback<Scene> clickListener = new SceneAdapter.SceneClickListener<Scene>() {

        @Override
        public void onEditClick(int index) {
            // Stored so that a later pauseAndEdit (the transition button) edits the same scene.
            currentIndex = index;
            host.editScene(index);
        }

        @Override
        public boolean isExtPic(int index) {
            // Indexes past the end of the list are reported as not extended. Otherwise the flag
            // comes from the VideoOb tag on the scene's first media, which attachVideoTag sets;
            // every scene is assumed to hold at least one media object.
            if (index >= host.getScenes().size())
                return false;
            MediaObject mediaObject = host.getScenes().get(index).getAllMedia().get(0);
            VideoOb videoOb = (VideoOb) mediaObject.getTag();
            if (videoOb == null)
                return false;
            return videoOb.isExtPic == 1;
        }

        @Override
        public void onItemChanged(int position, Scene scene) {
            selectScene(position);
        }

        @Override
        public void onDeleteClick(int index) {
            // The last remaining scene cannot be deleted. The message depends on the type of its
            // first media: video gives just_only_one_video, image gives just_only_one_image, and
            // any other type or missing media keeps the generic just_only_one_scene.
            if (adapter.getItemCount() <= 1) {
                int extra = R.string.just_only_one_scene;
                Scene scene = adapter.getItem(index);
                if (scene != null && scene.getAllMedia() != null && scene.getAllMedia().size() >= 1) {
                    MediaType mediaType = scene.getAllMedia().get(0).getMediaType();
                    if (mediaType == MediaType.MEDIA_VIDEO_TYPE) {
                        extra = R.string.just_only_one_video;
                    } else if (mediaType == MediaType.MEDIA_IMAGE_TYPE) {
                        extra = R.string.just_only_one_image;
                    }
                }
                onToast(getString(extra));
                return;
            }

            // deleteVideo removes the scene at currentIndex, so the index is kept here and set
            // again when the removal is confirmed.
            pendingRemoveIndex = setCurrentIndex(index);
            // Nothing is removed yet; deleting happens only in the dialog's "yes" handler.
            promptRemove(REQUEST_REMOVE);
        }
    };
    /**
     * Message id for the delayed update that follows a drop which reordered the list.
     */
    public final int MSG_SCROLL = 301;
    /**
     * Runs the post-drop update: clear the drag selection, then either check and select the
     * dropped position or refresh the whole list, and finally rebuild through the builder.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_SCROLL) {
                // 取消选中
                setSelectedIndex(-1);
                int position = msg.arg1;
                // arg1 is the last onMove target and can be -1 (RecyclerView.NO_POSITION) if the
                // holder had no adapter position.
                if (position >= 0) {
                    // 刷新adapter
                    getAdapter(SceneTransitionFragment.this).setChecked(position);
                    // selectAt pauses the player and makes the host show the dropped scene.
                    selectAt(position);
                } else {
                    getAdapter(SceneTransitionFragment.this).notifyDataSetChanged();
                }
                builder.build();
            }
            return false;
        }
    });

    /**
     * Returns its argument so the delete path can save it in pendingRemoveIndex in the same
     * statement.
     */
    private int setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        return currentIndex;
    }

    /**
     * 显示Scene布局
     */
    public void showSceneLayout() {
        setViewVisibility(R.id.sceneLayout, true);
    }

    private int setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        return selectedIndex;
    }

    /**
     * The bundle is empty and nothing reads it back; all data comes from the host.
     */
    public static SceneTransitionFragment newInstance() {
        Bundle args = new Bundle();
        SceneTransitionFragment fragment = new SceneTransitionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Runs before onCreateView, so host is set by the time initView reads the scene list.
        super.onAttach(context);
        // The hosting activity must implement SceneHost, EditorCallback and SceneBuilder. If any
        // one is missing, a ClassCastException is thrown here.
        host = (SceneHost) context;
        player = (EditorCallback) context;
        builder = (SceneBuilder) context;
    }

    /**
     * 显示选中的Scene
     *
     * @param index 索引
     */

    private void selectScene(int index) {
        // Pauses playback before the host switches scenes. previewScene, by contrast, only moves
        // the checked mark.
        currentIndex = index;
        player.pause();
        host.selectSceneAt(index);
    }


    /**
     * 初始化控件
     */
    private void initView() {
        // Every scene already in the host gets a VideoOb tag on its first media (data 0, no extra
        // info); media that already have a tag keep it.
        recyclerView = (RecyclerView) $(R.id.rvDrag);
        ArrayList<Scene> scenes = host.getScenes();
        for (Scene scene : scenes) {
            attachVideoTag(scene.getAllMedia().get(0), 0, null);
        }
        //添加图片
        $(R.id.tvAddImage).setOnClickListener(v -> {
            // false makes startMediaPicker open the album in mode 2, not the video mode 1.
            openMediaPicker(false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        //添加视频
        $(R.id.tvAddVideo).setOnClickListener(v -> {
            openMediaPicker(true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        $(R.id.tvAddText).setOnClickListener(v -> {
            // Opens the extended-photo picker, which uses the same REQUEST_PICK_MEDIA code.
            triggerPhotoPicker();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        //添加转场
        $(R.id.tvAddTransition).setOnClickListener(v -> {
            // Pauses and asks the host to edit the scene at currentIndex.
            triggerTransition();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    /**
     * These accessors take the fragment explicitly, and the anonymous touch callback reaches its
     * fields through them.
     */
    private SceneAdapter getAdapter(SceneTransitionFragment transitionFragment) {
        return transitionFragment.adapter;
    }

    private int getSelectedIndex(SceneTransitionFragment transitionFragment) {
        return transitionFragment.selectedIndex;
    }

    private void triggerPhotoPicker() {
        openPhotoPicker();
    }

    /**
     * 转场
     */

    private void triggerTransition() {
        pauseAndEdit();
    }

    /**
     * 请求选择媒体文件
     *
     * @param selectVideo true将会跳转到选择视频
     */

    private void openMediaPicker(boolean selectVideo) {
        startMediaPicker(selectVideo);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated into mRoot first. initView then finds the list and tags the media,
        // and only after that does setupRecyclerView build the adapter over the same scenes.
        mRoot = inflater.inflate(R.layout.fragment_video_transition_layout, container, false);
        initView();
        setupRecyclerView();
        return mRoot;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is rebuilt on the next onCreateView, so releasing it here does not affect a
        // later view.
        adapter.release();
    }

    /**
     * 请求删除Scene
     */
    public final int REQUEST_REMOVE = 455;

    /**
     * Index of the scene waiting for delete confirmation. It is copied back into currentIndex on
     * "yes" because seekToTime or a click can move currentIndex while the dialog is open.
     */
    private int pendingRemoveIndex = NO_SELECTION;

    private RecyclerView getRecyclerView(SceneTransitionFragment transitionFragment) {

        return transitionFragment.recyclerView;
    }

    /**
     * 显示一个是否确认删除对话框
     */
    private void promptRemove(int requestCode) {
        showRemoveConfirm(requestCode);
    }

    private EditorCallback getPlayer(SceneTransitionFragment transitionFragment) {
        return transitionFragment.player;
    }

    private SceneHost getHost(SceneTransitionFragment transitionFragment) {
        return transitionFragment.host;
    }

    private void showRemoveConfirm(int requestCode) {
        // Other request codes show no dialog at all.
        if (requestCode == REQUEST_REMOVE) {
            String message = getString(R.string.remove_item);
            String title = "";
            DialogUtils.createAlertDialog(getContext(), title, message, getString(R.string.no), (dialog, which) -> {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }, getString(R.string.yes), (dialog, which) -> {
                // The order matters: deleteVideo removes at currentIndex, so the saved index has
                // to be restored first.
                setCurrentIndex(pendingRemoveIndex);
                triggerDelete();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }).show();
        }
    }

    /**
     * 删除所选择的视频
     */
    private void deleteVideo() {
        // Pauses, removes the scene, and clamps currentIndex to the new last index. With 3 scenes
        // and currentIndex 2, removal leaves size 2 and currentIndex 1; deleting index 0 keeps
        // currentIndex 0, which now points at the former second scene. The removed scene then goes
        // to builder.releaseScene.
        player.pause();
        Scene removed = host.getScenes().remove(currentIndex);
        int index = host.getScenes().size();
        if (currentIndex >= index) {
            currentIndex = index - 1;
        }
        adapter.notifyDataSetChanged();
        builder.releaseScene(removed);
    }

    /**
     * 显示并选中Scene
     *
     * @param index 索引
     */
    private void selectAt(int index) {
        selectScene(index);
    }

    /**
     * 预览
     *
     * @param position 索引
     */
    private void previewScene(int position) {
        // Unlike selectScene, this neither pauses nor calls the host; it only updates currentIndex
        // and the checked item during playback.
        currentIndex = position;
        adapter.setChecked(position);
    }

    private void triggerDelete() {
        deleteVideo();
    }

    private Handler getHandler(SceneTransitionFragment transitionFragment) {
        return transitionFragment.handler;
    }

    private void startMediaPicker(boolean videos) {
        // Mode 1 is used for videos and 2 otherwise; the second argument is always 0.
        if (videos) {
            SelectMediaActivity.gotoAlbum(getContext(), 1, 0, REQUEST_PICK_MEDIA);
        } else {
            SelectMediaActivity.gotoAlbum(getContext(), 2, 0, REQUEST_PICK_MEDIA);
        }
    }

    /**
     * 请求打开扩展图片界面
     */

    private void openPhotoPicker() {
        ExtPhotoActivity.gotoExtPhoto(getContext(), REQUEST_PICK_MEDIA);
    }

    /**
     * 暂停播放并编辑当前Scene
     */
    private void pauseAndEdit() {
        // Uses currentIndex, which is last set by a click, selection, preview or delete.
        player.pause();
        host.editScene(currentIndex);
    }

    /**
     * 初始化Scene列表及拖拽排序
     */
    private void setupRecyclerView() {
        // Sets up a horizontal list over the host's scenes, with drag-to-reorder through
        // ListTouchHelper.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new SceneAdapter(getContext(), host.getScenes());
        adapter.setOnItemClickListener(clickListener);
        ListTouchHelper listTouchHelper = new ListTouchHelper(new TouchCallback() {
            // isChanged marks that onMove ran during the current drag. targetPosition is the last
            // position the dragged item moved to, or -1.
            public boolean isChanged = false;
            public int targetPosition = -1;

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // Each onMove moves the item by one step: the host list is swapped and the adapter
                // is told about the move, so both keep the same order. Dragging from 0 to 2 calls
                // swap(0,1) then swap(1,2), leaving targetPosition 2. Returning true accepts the
                // move.
                if (getPlayer(SceneTransitionFragment.this).isPlaying()) {
                    getPlayer(SceneTransitionFragment.this).pause();
                }
                isChanged = true;
                targetPosition = target.getAdapterPosition();
                Collections.swap(getHost(SceneTransitionFragment.this).getScenes(), source.getAdapterPosition(), target.getAdapterPosition());
                getAdapter(SceneTransitionFragment.this).notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            // Swipe gestures are ignored.
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Drops any update not yet handled, so only the latest drop rebuilds.
                getHandler(SceneTransitionFragment.this).removeMessages(MSG_SCROLL);
                // A drop (no holder, idle state) after a drag that moved the item away from its
                // start position schedules a rebuild. A drop back on the start position falls to
                // the else branch and only leaves drag mode.
                if (getSelectedIndex(SceneTransitionFragment.this) != -1 && getSelectedIndex(SceneTransitionFragment.this) != targetPosition && isChanged && viewHolder == null && actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    isChanged = false;
                    getAdapter(SceneTransitionFragment.this).setDragMode(false);
                    Message msg = new Message();
                    msg.what = MSG_SCROLL;
                    msg.arg1 = targetPosition;
                    // For example, a drag that starts at 1 and is dropped at 3 posts arg1 3, and
                    // 100 ms later the handler checks item 3, selects it and rebuilds.
                    getHandler(SceneTransitionFragment.this).sendMessageDelayed(msg, 100);
                } else {
                    isChanged = false;
                    targetPosition = -1;
                    // A non-null holder means a drag is starting: its position becomes
                    // selectedIndex and drag mode is turned on. A null holder ends the drag
                    // without a rebuild.
                    boolean selectValue = viewHolder == null ? false : true;
                    if (viewHolder != null) {
                        setSelectedIndex(viewHolder.getAdapterPosition());
                    } else {
                        setSelectedIndex(-1);
                    }
                    getAdapter(SceneTransitionFragment.this).setDragMode(selectValue);
                    for (int i = 0; i < getAdapter(SceneTransitionFragment.this).getItemCount(); i++) {
                        // Returns null for positions that are not laid out; those fail the
                        // instanceof test and are skipped.
                        RecyclerView.ViewHolder vh = getRecyclerView(SceneTransitionFragment.this).findViewHolderForAdapterPosition(i);
                        if (vh instanceof SceneAdapter.SceneViewHolder) {
                            ((SceneAdapter.SceneViewHolder) vh).setDragMode(selectValue);
                        }
                    }
                }
            }
        });
        // The helper is attached before the adapter is set.
        listTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 宿主界面提供的Scene数据与操作
     */
    public interface SceneHost {
        /**
         * 选择Scene
         *
         * @param index 索引
         */
        void selectSceneAt(int index);

        /**
         * 重新编辑Scene
         *
         * @param index 索引
         */
        void editScene(int index);

        /**
         * 获取列表
         *
         * @return 列表
         */
        ArrayList<Scene> getScenes();


    }

    /**
     * 根据播放进度选中对应的Scene
     *
     * @param seconds 播放进度
     */
    public void seekToTime(float seconds) {
        // Adds up the durations of each scene's first media and picks the first scene whose
        // running total is above seconds. With durations 3, 4 and 5, seconds 5 compares against 3
        // and then 7, giving index 1. At or past the total of 12, currentIndex is kept.
        int index = currentIndex;
        float preProgress = 0;
        for (int i = 0, end = host.getScenes().size(); i < end; i++) {
            preProgress += host.getScenes().get(i).getAllMedia().get(0).getDuration();
            if (seconds < preProgress) {
                index = i;
                break;
            }
        }
        // Scrolling happens only when the scene changes. Going backwards scrolls to index - 2:
        // from oldIndex 5 to index 3 scrolls to 1. Going forwards scrolls to index itself.
        if (index != currentIndex) {
            previewScene(index);
            if (oldIndex != index) {
                if (index < oldIndex) {
                    scrollToPosition(index - 2, recyclerView);
                } else {
                    scrollToPosition(index, recyclerView);
                }
                oldIndex = index;
            }
        }
    }

    /**
     * Last index seekToTime scrolled to, starting at 0; it decides the scroll direction.
     */
    public int oldIndex = 0;

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * index must be between 0 and the list size for ArrayList.add. Only data == 1 keeps extPicInfo
     * on the new tag; any other value stores null.
     */
    public void insertScene(MediaObject mediaObject, int index, Scene scene, int data,
                            ExtPicInfo extPicInfo) {
        host.getScenes().add(index, scene);
        adapter.notifyDataSetChanged();
        if (data == 1) {
            //拼接贴片
            attachVideoTag(mediaObject, data, extPicInfo);
            return;
        }
        attachVideoTag(mediaObject, data, null);
    }

    /**
     * 新增视频信息
     *
     * @param mediaObject 视频数据
     * @param data        类型
     * @param info        贴片信息
     */
    private void attachVideoTag(MediaObject mediaObject, int data, ExtPicInfo info) {
        // Only untagged media get a tag, so information already attached is never replaced. The
        // trim start and trim end are passed three times each, together with data, info and 1;
        // isExtPic later reads the tag back.
        if (mediaObject.getTag() == null) {
            VideoOb videoOb = new VideoOb(
                    mediaObject.getTrimStart(), mediaObject.getTrimEnd(), mediaObject.getTrimStart(),
                    mediaObject.getTrimEnd(), mediaObject.getTrimStart(), mediaObject.getTrimEnd(), data, info, 1);
            mediaObject.setTag(videoOb);
        }

    }

    /**
     * Scene列表变化时的回调
     */
    public interface SceneBuilder {


        /**
         * 重新构建
         */
        void build();

        /**
         * Scene被删除
         */
        void releaseScene(Scene scene);
    }
}
