/*
 * Edits the stickers laid over a video preview. A horizontal timeline shows each sticker's time
 * range, a category row and a style row load remote sticker styles, and one draggable
 * SinglePointRotate view places the sticker being added or edited. setupPlayerAndViews loads the
 * working list `items` from AppConfig and keeps cloned backups. Each commit renders a sticker into
 * the player's VirtualVideo through StickerRenderer and updates its timeline thumb. Player
 * progress, timeline scrolling and touches all feed onItemChanged and updateSelectionAt, which
 * pick the sticker under the playhead. Leaving either saves `items` when it differs from the
 * stored list, or, after a confirmed cancel, renders and stores the backup again.
 */
package editor.fragment;

import androidx.annotation.DrawableRes;

import androidx.annotation.Nullable;

import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.VirtualVideo;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.utils.Log;
import com.dordavia.R;
import com.dordavia.demo.VideoEditAloneActivity;
import com.dordavia.layoutmanager.WrapContentLinearLayoutManager;
import com.dordavia.model.ISortApi;
import com.dordavia.model.StickerInfo;
import com.dordavia.ui.CircleProgressBar;
import com.dordavia.ui.ParallaxRecyclerView;
import com.dordavia.ui.SinglePointRotate;
import com.dordavia.ui.SubInfo;
import com.dordavia.utils.CommonStyleUtils;

import app.ui.kit.ToastUtils;
import app.editor.AppConfig;
import app.editor.EditorCallback;
import app.effect.list.SortAdapter;
import app.effect.list.StickerListAdapter;
import app.effect.list.StickerStyleAdapter;
import app.editor.dao.StickerDao;
import e.y.editor.ui.IndexedCallback;
import e.y.editor.timeline.EffectItem;
import app.remote.resource.RemoteResourceLoader;
import app.remote.resource.StickerLoader;
import editor.render.StickerRenderer;
import app.editor.widget.timeline.TimelineScrollListener;
import app.editor.widget.timeline.TimelineTouchListener;
import e.y.editor.DeviceUtils;
import e.y.editor.DialogUtils;
import e.y.editor.TimeFormatter;
import e.y.editor.TimeUtils;
import app.progress.DragListener;
import app.progress.PopupHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * StickerFragment manages the editing of stickers on the video.
 * It shows a timeline with the sticker ranges and a style panel for adding or editing a sticker.
 */
public class StickerFragment extends BaseEditFragment<StickerInfo, StickerListAdapter, StickerLoader> {

    /**
     * Bundle keys that newInstance writes and onCreate reads back. The type URL is trimmed, and an
     * empty one becomes null, so later TextUtils.isEmpty checks treat blank and missing the same
     * way.
     */
    public static final String PARAM_TYPE_URL = "param_type_url";
    public static final String PARAM_DATA_URL = "param_data_url";

    /**
     * onAddClicked ends a new range at start plus this many ms, unless that passes the usable end.
     * Example: a start of 2000 ms in a 60000 ms video with no head or tail gives end 5010, because
     * the cap is 59990.
     */
    public static final int NEW_STICKER_DURATION = 3010; // default display time for a newly added sticker

    /**
     * Fetches the category sorts and the per-category style lists. The callbacks built in
     * onCreateView fill sortAdapter and hand each style list to the handler.
     */
    public RemoteResourceLoader stickerLoader;
    /**
     * Set only when a loaded list is actually posted to the handler. onEditClicked compares the
     * sticker's category with it to decide whether the style list must be reloaded first.
     */
    public String displayedCategory; // category of the style list currently shown
    /**
     * Updated by every onItemsLoaded, even one that arrives while the fragment is not running.
     * MSG_STYLE_LIST compares it with currentCategory.
     */
    public String loadedCategory; // category of the last loaded style list
    public RelativeLayout toolbarLayout;
    public View copyButton;
    /**
     * Written by scrollToStyle from the chosen style's category and cleared in releaseEditorState.
     * When it names a different category than the list just loaded, that list is shown unchecked
     * from the top.
     */
    public String currentCategory; // category of the selected style
    /**
     * Read once from the player in setupPlayerAndViews. It is the divisor in timeToPixel and the
     * length given to the timeline layout.
     */
    public int totalDuration; // total video duration in ms
    /**
     * The single sticker view on screen for an add or an edit. createRotateView builds it. Commit,
     * cancel and delete release it and set it to null, so a non-null value means an edit is in
     * progress.
     */
    public SinglePointRotate activeRotate; // currently active sticker view
    /**
     * When set, releaseEditorState only detaches the player listener and returns, leaving the rest
     * of the editor state untouched.
     */
    public VideoEditAloneActivity.OnStickerEditListener editCallback;
    public String typeUrl;
    public String dataUrl;
    public RecyclerView sortRecycler;
    public FrameLayout stickerContainer;
    public SortAdapter sortAdapter;
    /**
     * Built in onCreateView before any loader callback can post to it, and set to null in
     * onDestroy.
     */
    public Handler handler;
    public ParallaxRecyclerView stickerRecycler;
    public StickerStyleAdapter stickerAdapter;

    /**
     * Ten ms kept clear of the video end by getMaxEndTime and isTimeValid. onEditClicked also adds
     * it to a sticker's start so the playhead lands inside the range.
     */
    public final int TIME_MARGIN = 10;
    /**
     * Message codes handled in initHandler. MSG_NOTIFY_LIST refreshes the sticker list adapter and
     * MSG_REFRESH_STYLES updates style download states; both are ignored unless isRunning.
     */
    public final int MSG_REFRESH_STYLES = 568;
    public final int MSG_NOTIFY_LIST = 569;
    /** Style list loaded */
    public final int MSG_STYLE_LIST = 1565;

    /**
     * Set by every scrollToStyle call. When the reloaded list belongs to the same category, it is
     * checked and scrolled to again. releaseEditorState resets it to 0.
     */
    public int selectedIndex = 0; // selected position in style list
    /**
     * Set by any timeline drag and cleared in releaseEditorState. While true, onBackClicked and
     * hideSpecialMenu ask before leaving, even when the lists still compare equal.
     */
    public boolean hasChanges = false;
    public int halfScreenWidth = 0; // half of screen width for timeline centering
    public int scrollOffset = 0;
    /**
     * Mirrors onDownloadingChanged. While true, the confirm button shows the loading dialog
     * instead of applying a style.
     */
    public boolean loading = false;
    /**
     * Becomes true only in onItemsLoaded. Any new style load or cancelLoading clears it, and
     * onAddClicked refuses to add while it is false.
     */
    public boolean dataPrepared = false; // whether style list is ready for interaction
    /** Current editing mode: true = adding new */
    public boolean isAdding = false;
    /**
     * Set true at the end of thumbnailRunnable, once the timeline holds the stickers. Scroll
     * callbacks do nothing and onAddClicked defers while it is false.
     */
    public boolean viewActive = false;
    /**
     * Set by onEditClicked when the sticker's category must be loaded first. MSG_STYLE_LIST
     * finishes that edit and clears it.
     */
    public boolean needsReload = false; // style list reloaded for editing a sticker
    /**
     * Remembers an add pressed before viewActive. thumbnailRunnable replays it.
     */
    public boolean pendingAdd = false; // trigger add after view initialized
    /**
     * moveTimeline scrolls the sticker list only when the list position for the time differs from
     * this value, so the list is not scrolled again on every progress tick.
     */
    public int lastListPosition = 0;
    /**
     * Set when the page was opened from another page and no sticker covers the start time. The
     * first add then shows the style menu itself and clears the flag.
     */
    public boolean hideMenuOnAdd = false;
    /**
     * These defaults are replaced by the container size in setupPlayerAndViews. The stored
     * fractions for left, top and centre are multiplied by them to get pixels, and
     * saveEditedSticker divides by them.
     */
    public int videoWidth = 1024;   // video preview width
    public int videoHeight = 1024;  // video preview height
    /**
     * Compared in updateSelectedSticker, so the list and the timeline are reselected only when the
     * sticker under the playhead changes. resetSelection and onResetState write 0; scheduleRefresh
     * and onDeleteClicked write -1.
     */
    public int selectedStickerId = -1; // currently selected sticker ID

    /**
     * Calls onAddClicked when run. pauseTimeline removes any pending post of it from the handler.
     */
    public Runnable delayedAddRunnable = new Runnable() {
        @Override
        public void run() {
            onAddClicked();
        }
    };

    /**
     * While true, updateSelectedSticker returns at once, so selection does not jump while a thumb
     * is dragged. onTouchUp clears it.
     */
    public boolean dragging = false; // timeline item is being dragged

    /**
     * Touch on the timeline scroll view. A press during an add commits the new sticker and resets
     * the state; otherwise the player pauses and both player and timeline go to the clamped scroll
     * progress.
     */
    public TimelineTouchListener touchListener = new TimelineTouchListener() {
        @Override
        public void onActionDown() {
            if (isAdding) {
                addItemButton.setText(R.string.add_sticker);
                commitSticker();
                onResetState();
            } else {
                playerHost.pause();
                setPlayIcon(R.drawable.edit_music_play);
                int progress = subtitleScrollView.getProgress();
                // Clamps the scroll progress to 0..duration. Example: -40 becomes 0, and 61000 in
                // a 60000 ms video becomes 60000, so seekTo only gets positions inside the video.
                int safeProgress = Math.max(0, Math.min(playerHost.getDuration(), progress));
                playerHost.seekTo(safeProgress);
                seekToTime(safeProgress);
                updateSelectionAt(safeProgress);
            }
        }

        @Override
        public void onActionMove() {
            // Keeps the player, the time label and the selection following the finger on every
            // move.
            int progress = subtitleScrollView.getProgress();
            int safeProgress = Math.max(0, Math.min(playerHost.getDuration(), progress));
            playerHost.seekTo(safeProgress);
            seekToTime(safeProgress);
            updateSelectionAt(safeProgress);
        }

        @Override
        public void onActionUp() {
            // Stops any fling first, so the progress read next is final. Unlike down and move,
            // this does not seek the player. The drag listener's onTouchUp also calls it.
            subtitleScrollView.stopScroll();
            int progress = subtitleScrollView.getProgress();
            int safeProgress = Math.max(0, Math.min(playerHost.getDuration(), progress));
            seekToTime(safeProgress);
            updateSelectionAt(safeProgress);
        }
    };

    public TimelineScrollListener scrollListener = new TimelineScrollListener() {
        // enableScrollListener starts false (onCreateView clears it), so the first callback reads
        // the player position instead of a progress the scroll view has not yet set.
        // onScrollProgress sets it true afterwards.
        private int currentProgress() {
            return enableScrollListener ? subtitleScrollView.getProgress()
                    : playerHost.getCurrentPosition();
        }

        @Override
        public void onScrollProgress(View scrollView, int dx, int dy, boolean isUserDrag) {
            int progress = currentProgress();
            int safeProgress = Math.max(0, Math.min(playerHost.getDuration(), progress));
            if (viewActive) {
                // && binds tighter than ||. The player seeks for programmatic scrolls, or for user
                // drags while thumb 0 is pressed and the player is paused; in every other case
                // only the time label and list move.
                if (!isUserDrag || subtitleThumbLines.getPressedThumb() == 0 && !playerHost.isPlaying()) {
                    playerHost.seekTo(safeProgress);
                    updateSelectionAt(safeProgress);
                }
                seekToTime(safeProgress);
            }
            if (!enableScrollListener) {
                enableScrollListener = true;
            }
        }

        @Override
        public void onScrollBegin(View scrollView, int dx, int dy, boolean isUserDrag) {
            int progress = currentProgress();
            int safeProgress = Math.max(0, Math.min(playerHost.getDuration(), progress));
            if (viewActive) {
                if (!isUserDrag || subtitleThumbLines.getPressedThumb() == 0 && !playerHost.isPlaying()) {
                    pauseTimeline();
                    playerHost.seekTo(safeProgress);
                    updateSelectionAt(safeProgress);
                }
                seekToTime(safeProgress);
            }
        }

        @Override
        public void onScrollEnd(View scrollView, int dx, int dy, boolean isUserDrag) {
            if (viewActive) {
                int progress = currentProgress();
                int safeProgress = Math.max(0, Math.min(playerHost.getDuration(), progress));
                if (!isUserDrag || subtitleThumbLines.canDrag() && !playerHost.isPlaying()) {
                    playerHost.seekTo(safeProgress);
                    seekToTime(safeProgress);
                    updateSelectionAt(safeProgress);
                }
            }
        }
    };

    /**
     * Read in setupPlayerAndViews before the player seeks. scheduleRefresh and thumbnailRunnable
     * select the sticker at this time.
     */
    public int startTime = 0; // play position when the page was opened
    /**
     * Set true by initViews. setupPlayerAndViews clears it unless no sticker covers startTime.
     */
    public boolean openedFromOther = false; // opened directly from the editor's bottom menu

    /**
     * Rebuilds the timeline's sub list from items and reselects selectedItem. It shows the drag
     * tip once, then marks the view active, selects the sticker at startTime and runs any add that
     * was deferred.
     */
    public Runnable thumbnailRunnable = new Runnable() {
        @Override
        public void run() {
            ArrayList<SubInfo> subs = new ArrayList<>();
            int size = items.size();
            for (int i = 0; i < size; i++) {
                subs.add(new SubInfo(items.get(i)));
            }
            subtitleThumbLines.setSubs(subs);

            if (selectedItem != null) {
                subtitleThumbLines.selectSub(selectedItem.getId());
            }

            // show the drag tip once
            if (DeviceUtils.shouldShowDragTip() && !openedFromOther) {
                // The tip counts as shown only after its popup is clicked. When the page was
                // opened from another page, the tip is marked shown without being displayed.
                PopupHelper.showPopup(subtitleThumbLines, true, true, 120, true,
                        subtitleThumbLines.getpadding(), new PopupHelper.PopupClickListener() {
                            @Override
                            public void onClick() {
                                DeviceUtils.setDragTipShown();
                            }
                        }, R.string.drag_thumb_for_insert_sticker, 0.5);
            } else if (openedFromOther) {
                DeviceUtils.setDragTipShown();
            }

            // viewActive flips only here, after setSubs, so scroll callbacks and onAddClicked
            // start acting on a timeline that already holds the stickers.
            viewActive = true;
            updateSelectionAt(startTime);
            if (pendingAdd) {
                onAddClicked();
            }
        }
    };

    /**
     * onViewCreated posts this, so scheduleRefresh runs after the current layout pass.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            scheduleRefresh();
        }
    };

    /**
     * Added to the player in setupPlayerAndViews and removed in releaseEditorState. Progress ticks
     * drive the same selection path as scrolling.
     */
    public EditorCallback.PlayerListener playerListener = new EditorCallback.PlayerListener() {
        @Override
        public void onCompleted() {
            // At the end of playback the timeline moves to the end, and an add in progress is
            // committed with the current position as its end.
            restoreTimelineUi();
            if (isAdding) {
                addItemButton.setText(R.string.add_sticker);
                commitSticker();
                onResetState();
            }
        }

        @Override
        public void onPrepared() {
            if (playerHost != null) {
                playerHost.notifyPrepared();
            }
            // A prepare that arrives before the view is active starts the timeline refresh.
            if (!viewActive) {
                scheduleRefresh();
            }
        }

        @Override
        public void onProgress(int msec, int duration) {
            onItemChanged(msec);
        }
    };

    /**
     * Looks up the view for selectedItem in the container by id. If none exists, it builds one
     * with createRotateView and adds it 100 ms later, after detaching it from any parent. It then
     * checks the sticker's style and wires delete. A style with no EffectItem in StickerDao yields
     * no view, a data error toast, and an early return.
     */
    private void showSelectedSticker() {
        if (selectedItem != null) {
            SinglePointRotate view = (SinglePointRotate) TimeUtils.findView(stickerContainer,
                    selectedItem.getId());
            activeRotate = view;
            if (view == null) {
                activeRotate = createRotateView(selectedItem);
                // The delayed task reads activeRotate when it runs, so a view released and set to
                // null in the meantime is not added.
                stickerContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (activeRotate != null) {
                            ViewParent parent = activeRotate.getParent();
                            if (parent != null && parent instanceof ViewGroup) {
                                ((ViewGroup) parent).removeView(activeRotate);
                            }
                            stickerContainer.addView(activeRotate);
                        }
                    }
                }, 100);
            } else {
                view.setVisibility(View.VISIBLE);
                activeRotate.showWithControls();
            }
            if (activeRotate == null) {
                ToastUtils.showWarningToast(R.string.rd_data_error);
                return;
            }
            selectStyleFor(selectedItem);
            if (activeRotate == null) {
                activeRotate = createRotateView(selectedItem);
            }
            if (activeRotate != null) {
                // Deleting from the view removes the sticker from items and the timeline, removes
                // the view, brings back the add bar and leaves add mode.
                activeRotate.setDelListener(new SinglePointRotate.OnDeleteListener() {
                    @Override
                    public void onDelete(SinglePointRotate rotate) {
                        removeSticker(rotate.getId());
                        stickerContainer.removeView(rotate);
                        showMenuBar();
                        isAdding = false;
                        onResetState();
                    }
                });
                activeRotate.setControl(true);
            }
        }
    }

    private void resumeRotate() {
        if (activeRotate != null) {
            activeRotate.resume();
        }
    }

    private void hideSpecialMenuLayout() {
        // The menu bar is re-enabled through mBarCallBack even when the special menu was already
        // hidden.
        if (specialMenuLayout.getVisibility() == View.VISIBLE) {
            specialMenuLayout.setVisibility(View.GONE);
            showMenuBar();
        }
        if (mBarCallBack != null) {
            mBarCallBack.onEnabledChanged(true);
        }
    }

    private void cancelLoading() {
        // Only acts while the fragment runs. It also marks the data as not prepared, so a failed
        // load blocks adding until a later load succeeds.
        if (isRunning) {
            dataPrepared = false;
            DialogUtils.dismissLoading();
        }
    }

    private void resetSelection() {
        // Clears the selection on the timeline, in the list and on the edit and delete buttons,
        // without touching selectedItem.
        selectedStickerId = 0;
        subtitleThumbLines.setShowCurrentFalse();
        adapter.setChecked(-1);
        editItemButton.setEnabled(false);
        deleteItemButton.setEnabled(false);
    }

    private void showMenuBar() {
        if (subtitleAddLayout.getVisibility() != View.VISIBLE) {
            subtitleAddLayout.setVisibility(View.VISIBLE);
        }
        if (mBarCallBack != null) {
            mBarCallBack.onEnabledChanged(true);
        }
    }

    /**
     * Restore timeline and play icon after playback completed
     */
    private void restoreTimelineUi() {
        seekToTime(totalDuration);
        // Scrolls to the full thumb width, the pixel position of the timeline's end.
        setPlayerPosition((int) subtitleThumbLines.getThumbWidth());
        playerStateIcon.setImageResource(R.drawable.edit_music_play);
    }

    private void confirmCancelChanges() {
        // Asks before discarding changes; the cancel button only closes the dialog. On confirm,
        // every current sticker is taken out of the VirtualVideo and recycled. items is reloaded
        // from AppConfig while the backup list stays as it is. Each backup sticker is rendered
        // again and stored as the sticker list before the page closes.
        DialogUtils.createAlertDialog(getActivity(),
                mContext.getString(R.string.dialog_tips),
                mContext.getString(R.string.cancel_all_changed),
                mContext.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                },
                mContext.getString(R.string.sure),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // restore the stickers from the backup
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).removeListLiteObject(playerHost.getVirtualVideo());
                            items.get(i).recycle();
                        }
                        reloadStickerList(false);

                        for (int i = 0; i < backupItems.size(); i++) {
                            applySticker(backupItems.get(i));
                        }
                        AppConfig.getInstance().saveStickers(backupItems);

                        if (editCallback != null) {
                            editCallback.onEditFinished(1);
                        }
                        releaseEditorState(false);
                        dialog.dismiss();
                        playerHost.onBack();
                    }
                }, false, null).show();
    }

    private void saveStickersIfChanged() {
        // releaseEditorState(true) runs first, so a pending add is committed into items before the
        // comparison. The lists count as unchanged only when both have the same non-zero size and
        // each item equals some stored item. Examples: a null store, two empty lists, or three
        // items where one equals none of the three stored all lead to a save.
        boolean changed = true;
        releaseEditorState(true);
        ArrayList<StickerInfo> backups = AppConfig.getInstance().getStickers();
        if (backups != null) {
            int backupCount = backups.size();
            int stickerCount = items.size();
            if (stickerCount == backupCount && stickerCount > 0) {
                changed = false;
                for (int i = 0; i < stickerCount; i++) {
                    if (!containsSticker(items.get(i), backups)) {
                        changed = true;
                        break;
                    }
                }
            }
        }
        if (changed) {
            AppConfig.getInstance().saveStickers(items);
        }
    }

    private void commitSticker() {
        // Ends an add. The end is the playhead when it is non-zero and at or past the start,
        // otherwise the full duration. Example: a start of 4000 with the playhead at 6500 gives
        // end 6500; a playhead at 3000 or 0 gives the duration.
        if (selectedItem == null) {
            return;
        }
        isAdding = false;
        pauseTimeline();
        int currentTime = playerHost.getCurrentPosition();
        if (currentTime != 0 && currentTime >= selectedItem.getStart()) {
            selectedItem.setEnd(playerHost.getCurrentPosition());
        } else {
            selectedItem.setEnd(playerHost.getDuration());
        }

        VirtualVideo video = playerHost.getVirtualVideo();
        // removeListLiteObject runs on the VirtualVideo before StickerRenderer applies the updated
        // sticker, so the renderer gets the final range and placement.
        selectedItem.removeListLiteObject(video);
        // With a sticker view shown, the range on the timeline wins over the playhead end above:
        // the player stays paused at the start while adding, so that end would be the start.
        saveIfActive(false);
        new StickerRenderer(mContext, selectedItem,
                stickerContainer.getWidth(),
                stickerContainer.getHeight()).apply(video);
        int end = selectedItem.getEnd();
        subtitleThumbLines.setSubTimeRange(selectedItem.getId(), selectedItem.getStart(), end);

        // Only a view whose id is found in items keeps its timeline entry, relabelled with the
        // sticker text. An id missing from items has its entry removed and editing cleared before
        // the view is released.
        if (activeRotate != null) {
            if (findStickerById(activeRotate.getId()) != null) {
                subtitleThumbLines.setSubText(selectedItem.getId(), selectedItem.getText());
            } else {
                subtitleThumbLines.removeSub(activeRotate.getId());
                subtitleThumbLines.clearEditing();
            }
            activeRotate.release();
            activeRotate = null;
        }
        onItemChanged(end);
    }

    private void pauseTimeline() {
        // Pausing also drops any queued delayed add, so an add cannot start after the user stopped
        // playback.
        handler.removeCallbacks(delayedAddRunnable);
        pausePlayer();
    }

    private void pausePlayer() {
        playerHost.pause();
        onPlayerPauseUI();
    }

    private void resumePlayback() {
        // Any selection made outside an add is cleared before play starts. The list is then set
        // again with its current checked index.
        if (!isAdding && selectedItem != null) {
            addItemButton.setText(R.string.add_sticker);
            onResetState();
        }
        startPlayback();
        adapter.setList(items, adapter.getChecked());
    }

    private void startPlayback() {
        playerHost.start();
        setPlayIcon(R.drawable.edit_music_pause);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "StickerFragment";
        // Expects the arguments set by newInstance; the type URL is trimmed, or null when empty.
        Bundle args = getArguments();
        String type = args.getString(PARAM_TYPE_URL);
        typeUrl = TextUtils.isEmpty(type) ? null : type.trim();
        dataUrl = args.getString(PARAM_DATA_URL);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_sticker_layout, container, false);
        // Scroll callbacks read the player position until the first onScrollProgress re-enables
        // the scroll view's progress.
        enableScrollListener = false;
        selectedStickerId = 0;

        stickerLoader = new RemoteResourceLoader(new RemoteResourceLoader.ResourceListCallback() {
            @Override
            public void onItemsLoaded(List list, String sortId) {
                // loadedCategory is updated on every result. The list itself is posted only while
                // the handler exists and the fragment runs; either way the loading dialog is
                // dismissed.
                dataPrepared = true;
                loadedCategory = sortId;

                if (handler != null && isRunning) {
                    displayedCategory = sortId;
                    // Removes an older queued list, so only the newest result is applied.
                    handler.removeMessages(MSG_STYLE_LIST);
                    handler.obtainMessage(MSG_STYLE_LIST, list).sendToTarget();
                    handler.sendEmptyMessage(MSG_NOTIFY_LIST);
                    handler.obtainMessage(MSG_REFRESH_STYLES).sendToTarget();
                }
                DialogUtils.dismissLoading();
            }

            @Override
            public void onSortModelsLoaded(ArrayList<ISortApi> list) {
                // Loads the styles of the current sort, and for each sort after the first one
                // reads its effect cache so later category switches can use it.
                sortAdapter.setItems(list, 0);
                if (list.size() > 0) {
                    loadStickerList();
                    int size = list.size();
                    for (int i = 1; i < size; i++) {
                        ISortApi api = list.get(i);
                        stickerLoader.readEffectCache(api.getId(), api.getName());
                    }
                }
            }

            @Override
            public void onFailed() {
                // When a load fails while running, the loading state is cancelled and a failure
                // toast shows.
                if (isRunning) {
                    cancelLoading();
                    onToast(R.string.load_http_failed);
                }
            }

            @Override
            public void onLoaded(List list) {
            }
        }, typeUrl, dataUrl, "stickers");

        // The handler is created here, before the view is returned, so loader callbacks and
        // onViewCreated find it.
        selectedItem = null;
        initHandler();
        return mRoot;
    }

    @Override
    public StickerListAdapter createAdapter() {
        // The adapter for the list of placed stickers, as opposed to the style list.
        return new StickerListAdapter(getContext());
    }

    private void initView() {
        // Binds the style panel and the timeline buttons. onViewCreated calls this before
        // setupPlayerAndViews, which needs the recyclers found here.
        sortRecycler = (RecyclerView) $(R.id.sticker_sort);
        stickerRecycler = (ParallaxRecyclerView) $(R.id.sticker_data);
        toolbarLayout = (RelativeLayout) $(R.id.tmpBar);
        specialMenuLayout = $(R.id.special_menu_layout);
        if (bGoneMenu) {
            $(R.id.btnLeft).setVisibility(View.GONE);
            $(R.id.btnRight).setVisibility(View.GONE);
        }
        $(R.id.ivAddStickerSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a style download runs, this shows the loading dialog instead. Otherwise
                // the selected sticker's style must be downloaded in StickerDao before
                // applyStyleToSelected commits it. The copy button is enabled afterwards in both
                // branches.
                if (loading) {
                    DialogUtils.showLoading(mContext, mContext.getString(R.string.isloading));
                } else {
                    if (selectedItem != null) {
                        int styleId = selectedItem.getStyleId();
                        EffectItem effect = StickerDao.getInstance().findByStyleId(styleId);
                        if (effect != null && effect.isDownloaded) {
                            DialogUtils.dismissLoading();
                            applyStyleToSelected(effect);
                            if (playerHost.isPlaying()) {
                                subtitleThumbLines.setHideCurrent();
                            }
                        } else {
                            Log.e(TAG, "onSaveListener : error " + effect);
                        }
                    } else {
                        Log.e(TAG, "onSaveListener is null ");
                    }
                    copyButton.setEnabled(true);
                }
            }
        });
        $(R.id.ivAddStickerCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSpecialMenu();
            }
        });
        // Half the screen width in pixels. updateTimelineLayout uses it for the thumb strip's side
        // margins.
        halfScreenWidth = CoreUtils.getMetrics().widthPixels / 2;
        editItemButton.setText(R.string.edit);

        setPlayIcon(R.drawable.edit_music_play);
        // A list click pauses playback and selects that sticker. When the playhead lies outside
        // it, the player moves to getFixBeginTime's result. selectedItem becomes a new StickerInfo
        // built from the entry.
        adapter.setOnItemClickListener(new IndexedCallback<StickerInfo>() {
            @Override
            public void onItemChanged(int position, StickerInfo info) {
                if (playerHost.isPlaying()) {
                    pausePlayer();
                }
                selectedStickerId = info.getId();
                int time = playerHost.getCurrentPosition();
                int correctedBeginTime = getFixBeginTime(time, info);
                if (time != correctedBeginTime) {
                    playerHost.seekTo(correctedBeginTime);
                }

                StickerFragment.this.onItemChanged(correctedBeginTime);
                selectedItem = new StickerInfo(info);

                updateButtonState(selectedItem);
            }
        });
        recyclerView.setAdapter(adapter);

        subtitleThumbLines.setSceneList(actionListener.getScenes());

        if (isSmallFunction) {
            subtitleThumbLines.reloadThumbs();
        }

        totalDurationText.setText(TimeFormatter.format(playerHost.getDuration(), true, true));

        // The start and end buttons scroll the timeline and set its time. Neither calls
        // playerHost.seekTo itself.
        fastStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pausePlayer();
                setPlayerPosition(timeToPixel(50L));
                seekToTime(50);
            }
        });

        fastEndButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pausePlayer();
                setPlayerPosition(timeToPixel((long) totalDuration));
                seekToTime(totalDuration - 50);
            }
        });
    }

    private void initHandler() {
        // A callback Handler on the thread that creates it in onCreateView. Every branch returns
        // false.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == MSG_NOTIFY_LIST) {
                    if (!isRunning) {
                        return false;
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else if (msg.what == MSG_REFRESH_STYLES) {
                    if (!isRunning) {
                        return false;
                    }
                    if (stickerAdapter != null) {
                        stickerAdapter.updateDownloadState();
                    }
                } else if (msg.what == MSG_STYLE_LIST) {
                    if (stickerAdapter == null) {
                        return false;
                    }
                    // A list from a category other than the chosen style's is shown unchecked and
                    // from the top. Otherwise selectedIndex is checked and scrolled to again.
                    ArrayList list = (ArrayList) msg.obj;
                    if (list != null && list.size() > 0) {
                        // another category selected: show its list from the start
                        if (!TextUtils.isEmpty(currentCategory)
                                && !currentCategory.equals(loadedCategory)) {
                            stickerAdapter.setData(list, -1);
                            stickerRecycler.scrollToPosition(0);
                        } else {
                            stickerAdapter.setData(list, selectedIndex);
                            stickerRecycler.scrollToPosition(selectedIndex);
                        }

                        // Completes an onEditClicked that had to load another category: scroll to
                        // the sticker's style, open the edit menu, and scroll to the checked style
                        // once more 100 ms later.
                        if (needsReload) {
                            scrollToStyle(stickerAdapter.getPosition(selectedItem.getStyleId()));
                            showEditMenu(true);
                            subtitleThumbLines.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollToStyle(stickerAdapter.getChecked());
                                }
                            }, 100);
                            needsReload = false;
                        }
                        if (openedFromOther) {
                            StickerInfo item = selectedItem;
                        }
                    }
                }
                return false;
            }
        });
    }

    private void selectStyleFor(StickerInfo info) {
        // Checks the style matching the sticker only when the style list is not empty.
        if (stickerAdapter.getItemCount() > 0) {
            stickerAdapter.setChecked(stickerAdapter.getPosition(info.getStyleId()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewActive = false;
        if (stickerAdapter != null) {
            stickerAdapter.release();
            stickerAdapter = null;
        }
        if (subtitleThumbLines != null) {
            subtitleThumbLines.release();
            subtitleThumbLines.releaseBitmaps(true);
            subtitleThumbLines.setSubtitleThumbNailListener(null);
        }

        handler = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes pending refresh posts and the scroll and touch listeners added in onViewsReady.
        handler.removeCallbacks(refreshRunnable);
        handler.removeCallbacks(thumbnailRunnable);
        subtitleScrollView.removeScrollListener(scrollListener);
        subtitleScrollView.setViewTouchListener(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the on-screen sticker view and shows the play icon. onResume resumes the view.
        if (activeRotate != null) {
            activeRotate.pause();
        }
        onPlayerPauseUI();
    }

    @Override
    public void onPlayerPauseUI() {
        setPlayIcon(R.drawable.edit_music_play);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeRotate();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters here. The copy button is wired, initView binds the views,
        // setupPlayerAndViews loads data and listeners, then the menus are reset and
        // refreshRunnable is queued to run scheduleRefresh after this pass.
        super.onViewCreated(view, savedInstanceState);
        copyButton = $(R.id.btn_copy_item);

        copyButton.setEnabled(false);
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedItem != null) {
                    int styleId = selectedItem.getStyleId();
                    EffectItem effect = StickerDao.getInstance().findByStyleId(styleId);
                    if (effect != null && effect.isDownloaded) {
                        DialogUtils.dismissLoading();
                        applyStyleToSelected(effect);
                        if (playerHost.isPlaying()) {
                            subtitleThumbLines.setHideCurrent();
                        }
                    } else {
                        Log.e(TAG, "onSaveListener : error " + effect);
                    }
                } else {
                    Log.e(TAG, "onSaveListener is null ");
                }
            }
        });
        initView();
        setupPlayerAndViews();
        specialMenuLayout.setVisibility(View.GONE);
        subtitleAddLayout.setVisibility(View.VISIBLE);
        // Removed before posting, so only one refresh is queued.
        handler.removeCallbacks(refreshRunnable);
        handler.post(refreshRunnable);
        addItemButton.setText(R.string.add_sticker);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_sticker);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first.
        drawable.setBounds(0, 0,
                drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        addItemButton.setCompoundDrawables(null, drawable, null, null);
    }

    private void setupPlayerAndViews() {
        // The duration and the container size are read before the timeline layout and placement
        // need them. reloadStickerList(true) fills items and a cloned backup.
        isAdding = false;

        totalDuration = playerHost.getDuration();

        videoWidth = stickerContainer.getWidth();
        videoHeight = stickerContainer.getHeight();
        reloadStickerList(true);
        wordHintView.setVisibility(View.VISIBLE);
        startTime = playerHost.getCurrentPosition();
        subtitleThumbLines.setCantouch(true);
        subtitleThumbLines.setMoveItem(true);
        subtitleThumbLines.setEnableAnim(false);
        updateTimelineLayout();
        playerHost.addPlayerListener(playerListener);
        playerHost.seekTo(startTime);

        // The play button has three cases. During an add it commits the sticker. While playing it
        // pauses. Otherwise it clears the selection and plays.
        playerStateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAdding) {
                    addItemButton.setText(R.string.add_sticker);
                    commitSticker();
                    subtitleThumbLines.clearEditing();
                } else if (playerHost.isPlaying()) {
                    pauseTimeline();
                } else {
                    // restart from the beginning when at the end
                    if (Math.abs(playerHost.getCurrentPosition() - playerHost.getDuration()) < 300) {
                        playerHost.seekTo(0);
                    }
                    selectedStickerId = 0;
                    resumePlayback();
                }
            }
        });

        StickerDao.getInstance().prepare();

        sortRecycler.setLayoutManager(
                new WrapContentLinearLayoutManager(
                        getContext(), LinearLayout.HORIZONTAL, false));
        sortAdapter = new SortAdapter();
        sortRecycler.setAdapter(sortAdapter);

        sortAdapter.clearChecked();
        // A sort click passes the category id as the item; the new style list replaces the current
        // one through the loader callback.
        sortAdapter.setOnItemClickListener(new IndexedCallback() {
            @Override
            public void onItemChanged(int position, Object item) {
                dataPrepared = false;
                stickerLoader.loadStickers((String) item);
            }
        });

        stickerRecycler.setLayoutManager(
                new WrapContentLinearLayoutManager(
                        getContext(), LinearLayout.HORIZONTAL, false));
        stickerAdapter = new StickerStyleAdapter(mContext, false, !TextUtils.isEmpty(typeUrl));

        stickerRecycler.setAdapter(stickerAdapter);
        // Reaching either edge of the style list switches to the previous or next category.
        stickerRecycler.setListener(new ParallaxRecyclerView.OnLoadListener() {
            @Override
            public void onLoadPrevious() {
                sortAdapter.selectPrevious();
            }

            @Override
            public void onLoadNext() {
                sortAdapter.selectNext();
            }
        });
        stickerAdapter.setOnItemClickListener(new IndexedCallback() {
            @Override
            public void onItemChanged(int position, Object item) {
                scrollToStyle(position);
            }
        });

        // Keeps the page in its opened-from-other state only when no sticker covers startTime.
        // Then the first add opens the style menu itself.
        boolean find = containsItem(items, startTime);
        if (openedFromOther && !find) {
            hideMenuOnAdd = true;
        } else {
            specialMenuLayout.setVisibility(View.GONE);
            openedFromOther = false;
        }
        dataPrepared = false;
        StickerDao.getInstance().reset();

        // Sorts are loaded only when both URLs are present. Otherwise loading is cancelled and a
        // URL error toast shows.
        if (!TextUtils.isEmpty(typeUrl) && !TextUtils.isEmpty(dataUrl)) {
            stickerLoader.loadSorts();
        } else {
            cancelLoading();
            onToast(R.string.net_url_error);
        }
        adapter.setList(items, -1);
        // Posted so the sticker at the player position is selected after the scroll view has laid
        // out.
        subtitleScrollView.post(new Runnable() {
            @Override
            public void run() {
                StickerFragment.this.onItemChanged(playerHost.getCurrentPosition());
            }
        });
        if (isSmallFunction) {
            playerStateIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public IntentFilter createReceiverFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("Sticker_download_success");
        filter.addAction("at least 1 downloading");
        return filter;
    }

    @Override
    public void onViewsReady() {
        subtitleScrollView.addScrollListener(scrollListener);
        subtitleScrollView.setViewTouchListener(touchListener);

        subtitleThumbLines.setSubtitleThumbNailListener(new DragListener() {
            // State of one drag, from onMove to onTouchUp. dragInfo is the moved sticker,
            // dragStart and dragEnd its newest range, lastStart the previous start for the arrows,
            // and detached whether it was already re-rendered across the whole video.
            public StickerInfo dragInfo;
            public int dragId;
            public int dragStart;
            public int dragEnd;
            public int lastStart;
            public boolean thumbMoved;
            public boolean detached = false; // sticker taken out of the preview while dragging

            @Override
            public void onMove(int id, int start, int end) {
                timeLayout.setVisibility(View.GONE);
                lastStart = dragStart;
                dragStart = start;
                dragEnd = end;
                thumbMoved = false;
                hasChanges = true;

                int correctTimeStamp = playerHost.getEditor().getCorrectTimeStamp(start);

                if (playerHost != null) {
                    int progress = subtitleScrollView.getProgress();
                    int pressedThumb = subtitleThumbLines.getPressedThumb();
                    // For pressed thumb 1 or 2 the player follows the scroll progress. For any
                    // other value only thumb 0 seeks, and thumbMoved makes the arrows show and
                    // onTouchUp seek.
                    if (pressedThumb != 1 && pressedThumb != 2) {
                        dragging = true;
                        if (pressedThumb == 0) {
                            playerHost.seekTo(progress);
                            updateTimeLabelValue(progress);
                        }
                        thumbMoved = true;
                    } else {
                        dragging = true;
                        playerHost.seekTo(progress);
                        updateTimeLabelValue(progress);
                    }
                }

                dragId = id;
                int index = indexOfStickerId(id);
                dragInfo = null;
                if (index >= 0) {
                    StickerInfo info = items.get(index);
                    dragInfo = info;
                    // On the first move of a stored sticker, its category's styles load and the
                    // sticker is rendered again with range 0 to the full duration. detached keeps
                    // later moves from repeating this.
                    if (info != null && id == info.getId() && !detached) {
                        stickerLoader.loadStickers(dragInfo.getCategory());
                        dragInfo.removeListLiteObject(playerHost.getVirtualVideo());
                        dragInfo.setTimelineRange(0, playerHost.getDuration());
                        applySticker(dragInfo);
                        items.set(index, dragInfo);
                        detached = true;
                    }
                }

                // Arrows show the direction of the start change. Example: a start moving from 2000
                // to 2500 shows the right arrow; equal values leave both arrows as they were.
                if (thumbMoved) {
                    int previousStart = lastStart;
                    if (correctTimeStamp > previousStart) {
                        $(R.id.arrow_left).setVisibility(View.GONE);
                        $(R.id.arrow_right).setVisibility(View.VISIBLE);
                    } else if (correctTimeStamp < previousStart) {
                        $(R.id.arrow_left).setVisibility(View.VISIBLE);
                        $(R.id.arrow_right).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onTouchDown() {
                pauseTimeline();
            }

            @Override
            public void onTouchUp() {
                timeLayout.setVisibility(View.VISIBLE);
                if (thumbMoved) {
                    playerHost.seekTo(subtitleScrollView.getProgress());
                    $(R.id.arrow_left).setVisibility(View.GONE);
                    $(R.id.arrow_right).setVisibility(View.GONE);
                }
                dragging = false;
                int currentTime = playerHost.getCurrentPosition();
                int indexId = indexOfStickerId(dragId);
                // Reuses the timeline's own touch-up to stop scrolling and move the label and
                // list.
                touchListener.onActionUp();
                if (dragInfo != null) {
                    dragInfo.setTimelineRange(dragStart, dragEnd);
                    applySticker(dragInfo);
                }

                onItemChanged(playerHost.getCurrentPosition());
                // Sorting changes positions, so the index of the dragged id is looked up again
                // afterwards.
                Collections.sort(items);
                indexId = indexOfStickerId(dragId);

                if (indexId >= 0) {
                    StickerInfo stickerInfo = items.get(indexId);
                    long begin = stickerInfo.getStart();
                    long playerCurrentTime = currentTime;
                    // Example: a sticker at 3000..6000 with the playhead at 7000 gets index -1, so
                    // the list is set unchecked and the selection cleared.
                    if (begin > playerCurrentTime || playerCurrentTime > stickerInfo.getEnd()) {
                        indexId = -1;
                    }
                }

                adapter.setList(items, indexId);
                dragId = 0;
                detached = false;
                if (indexId >= 0) {
                    updateSelectedSticker(currentTime, indexId);
                } else {
                    resetSelection();
                }
            }

            @Override
            public void onDirectionChanged(boolean showRotate, int id) {
                EditorCallback player = playerHost;
                if (player != null) {
                    player.pause();
                }

                int index = indexOfStickerId(id);
                if (index >= 0) {
                    StickerInfo info = items.get(index);
                    selectedItem = new StickerInfo(info);
                    updateButtonState(selectedItem);

                    if (showRotate) {
                        stickerContainer.removeAllViews();
                        if (activeRotate != null) {
                            activeRotate.release();
                            activeRotate = null;
                        }
                        showSelectedSticker();
                    }
                }
            }
        });
    }

    @Override
    public void onAddClicked() {
        if (!viewActive) {
            android.util.Log.e(TAG, "onBtnAddClick: recovering special data ...");
            pendingAdd = true;
            return;
        }
        pendingAdd = false;
        if (playerHost != null && playerHost.isPlaying()) {
            pauseTimeline();
        }
        if (activeRotate != null) {
            subtitleThumbLines.clearEditing();
            activeRotate.release();
            activeRotate = null;
        }
        PopupHelper.dismissPopup();
        if (stickerAdapter.getItemCount() == 0) {
            Context context = getContext();
            if (CoreUtils.checkNetworkInfo(context) == 0) {
                TimeUtils.showToast(context, R.string.please_check_network);
            } else {
                DialogUtils.showLoading(mContext, mContext.getString(R.string.isloading));
            }
            loadStickerList();
        } else if (dataPrepared) {
            String status = addItemButton.getText().toString();
            if (status.equals(mContext.getString(R.string.add_sticker))) {
                if (mBarCallBack != null) {
                    mBarCallBack.onEnabledChanged(false);
                }
                int start = playerHost.getCurrentPosition();
                // A start inside the head, the tail or the last stretch is rejected with a toast,
                // and the menu closes.
                if (!isTimeValid(start, true)) {
                    hideSpecialMenuLayout();
                    return;
                }
                if (hideMenuOnAdd) {
                    hideMenuOnAdd = false;
                    specialMenuLayout.setVisibility(View.VISIBLE);
                    subtitleAddLayout.setVisibility(View.GONE);
                }
                int headDuration = AppConfig.getInstance().getHeadDuration();
                int tailDuration = AppConfig.getInstance().getTailDuration();
                // Example: head 1000 and tail 2000 in a 60000 ms video give a max end of 59990, so
                // duration is 56990 and the end is capped at 57990. A start of 56000 then ends at
                // 57990 instead of 59010.
                int duration = getMaxEndTime() - tailDuration - headDuration;
                isAdding = true;
                int end = Math.min(start + NEW_STICKER_DURATION, headDuration + duration);

                selectedItem = new StickerInfo();
                selectedItem.setTimelineRange(start, end);
                selectedItem.setId(TimeUtils.nextId());
                subtitleThumbLines.addSub(start, end, "", selectedItem.getId());
                // The style checked in the style list seeds the new sticker. An undownloaded style
                // opens the menu without a view; picking a style then starts its download in
                // scrollToStyle.
                int checked = stickerAdapter.getChecked();
                EffectItem effect = stickerAdapter.getItem(checked);
                if (effect == null) {
                    onToast(R.string.load_http_failed);
                } else {
                    if (effect.isDownloaded) {
                        selectedItem.setStyleId(effect.styleId);
                        selectedItem.setCategory(effect.category, effect.categoryName);
                        showEditMenu(true);
                    } else {
                        showEditMenu(false);
                    }

                    // 100 ms later, the checked style is scrolled to and applied, provided the
                    // page still runs.
                    subtitleThumbLines.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (stickerAdapter != null && isRunning) {
                                scrollToStyle(stickerAdapter.getChecked());
                            }
                        }
                    }, 100);
                }
            } else if (status.equals(mContext.getString(R.string.right))) {
                // The confirm text ends the add and restores the add label.
                addItemButton.setText(R.string.add_sticker);
                if (isAdding) {
                    commitSticker();
                }
                onResetState();
            }
        } else {
            Log.e(TAG, "onBtnAddClick: bDataPrepared is " + dataPrepared);
        }
    }

    @Override
    public void onBackClicked() {
        // Pauses first. The page leaves without asking only under the condition stated below;
        // otherwise it opens the discard dialog.
        pauseTimeline();
        // Leaves without asking only when CommonStyleUtils.sameStickers passes for the current and stored
        // lists and no drag has set hasChanges.
        if (CommonStyleUtils.sameStickers(items, AppConfig.getInstance().getStickers()) && !hasChanges) {
            releaseEditorState(false);
            playerHost.onBack();
        } else {
            confirmCancelChanges();
        }
    }

    @Override
    public void onRightClicked() {
        // While the add button shows the confirm text, this acts as pressing it. Otherwise it
        // finishes the page: a pending add is committed when a list item is checked, the lists are
        // saved if changed, the state resets and the player host is told via onSure.
        if (mContext.getString(R.string.right).equals(addItemButton.getText().toString())) {
            onAddClicked();
        } else {
            pauseTimeline();
            if (adapter.getChecked() >= 0) {
                if (isAdding) {
                    commitSticker();
                }
                onResetState();
            }

            saveStickersIfChanged();

            onResetState();
            playerHost.onSure();
        }
    }

    @Override
    public void onDeleteClicked() {
        // Deletes the sticker checked in the list. It is taken out of the VirtualVideo, its view
        // is removed and released, the editor refreshes, and it leaves items and the timeline.
        // Then the sticker under the playhead is selected again.
        pauseTimeline();
        StickerInfo info = getSelectedSticker();
        selectedItem = info;
        if (info != null) {
            info.removeListLiteObject(playerHost.getVirtualVideo());
            selectedItem.recycle();
            View targetView = stickerContainer.findViewById(selectedItem.getId());
            if (targetView != null) {
                stickerContainer.removeView(targetView);
                ((SinglePointRotate) targetView).release();
            }
            playerHost.getEditor().refresh();

            removeSticker(selectedItem.getId());
        }
        onResetState();
        if (mBarCallBack != null) {
            mBarCallBack.onEnabledChanged(true);
        }
        selectedStickerId = -1;
        updateSelectionAt(playerHost.getCurrentPosition());
    }

    @Override
    public void onEditClicked() {
        isAdding = false;
        StickerInfo info = getSelectedSticker();
        if (info != null) {
            info.removeListLiteObject(playerHost.getVirtualVideo());
            selectedItem = new StickerInfo(info);
        }
        if (selectedItem != null) {
            int seekTo = Math.min(selectedItem.getStart() + TIME_MARGIN, selectedItem.getEnd());

            playerHost.seekTo(seekTo);
            updateSelectedSticker(seekTo, adapter.getChecked());
            onTimelineChanged(seekTo, false);

            // When its category is already shown, the sticker's style is scrolled to at once.
            // Otherwise loading starts, and MSG_STYLE_LIST finishes the edit through needsReload.
            if (!TextUtils.isEmpty(selectedItem.getCategory())) {
                if (selectedItem.getCategory().equals(displayedCategory)) {
                    scrollToStyle(stickerAdapter.getPosition(selectedItem.getStyleId()));
                    showEditMenu(true);
                    subtitleThumbLines.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollToStyle(stickerAdapter.getChecked());
                        }
                    }, 100);
                } else {
                    // load the sticker's category first
                    DialogUtils.showLoading(getContext(), getString(R.string.loading));
                    needsReload = true;
                    sortAdapter.setCheckedId(selectedItem.getCategory());
                    stickerLoader.loadStickers(selectedItem.getCategory());
                }
            }
        }
    }

    @Override
    public void hideSpecialMenu() {
        if (openedFromOther && !hasChanges
                && CommonStyleUtils.sameStickers(items, AppConfig.getInstance().getStickers())) {
            releaseEditorState(false);
            playerHost.onBack();
        } else {
            if (activeRotate != null) {
                if (findStickerById(activeRotate.getId()) == null) {
                    subtitleThumbLines.removeSub(activeRotate.getId());
                }
                activeRotate.release();
                activeRotate = null;
                stickerContainer.removeAllViews();
            }
            hideSpecialMenuLayout();
            if (isAdding) {
                subtitleThumbLines.setShowCurrentFalse();
                selectedStickerId = 0;
                updateSelectionAt(playerHost.getCurrentPosition());
            } else {
                applySticker(getSelectedSticker());
            }
            if (stickerAdapter != null) {
                stickerAdapter.clearChecked();
            }
            isAdding = false;
        }
    }

    @Override
    public void onResetState() {
        subtitleThumbLines.setShowCurrentFalse();
        selectedItem = null;
        selectedStickerId = 0;
        editItemButton.setEnabled(false);
        deleteItemButton.setEnabled(false);
        addItemButton.setText(R.string.add_sticker);
        if (mBarCallBack != null) {
            mBarCallBack.onEnabledChanged(true);
        }
        toolbarLayout.setVisibility(View.VISIBLE);
        if (mBarCallBack != null) {
            mBarCallBack.onEnabledChanged(true);
        }
        adapter.setList(items, -1);
    }

    public void initViews() {
        // Only has an effect when called before setupPlayerAndViews, which reads and may clear the
        // flag.
        openedFromOther = true;
    }

    public void unregisterActionReceiver() {
        // Hides the current marker and clears the list check, only once the timeline exists.
        if (subtitleThumbLines != null) {
            subtitleThumbLines.setHideCurrent();
            adapter.setList(items, -1);
        }
    }

    private boolean isAddAllowed(int time) {
        // True when the button reads "add sticker" and the time is not a valid start.
        return getString(R.string.add_sticker).equals(addItemButton.getText().toString().trim()) && !isTimeValid(time, false);
    }

    private void removeSticker(int id) {
        // Removes the sticker from the timeline and items, closes the style menu, and clears
        // selectedItem and activeRotate. The view itself is left for the caller to remove.
        subtitleThumbLines.removeSub(id);
        subtitleThumbLines.clearEditing();
        removeStickerIndex(id);
        if (specialMenuLayout.getVisibility() == View.VISIBLE) {
            specialMenuLayout.setVisibility(View.GONE);
        }
        if (mBarCallBack != null) {
            mBarCallBack.onEnabledChanged(true);
        }
        selectedItem = null;
        activeRotate = null;
        adapter.setList(items, -1);
    }

    private void saveEditedSticker(boolean playVideo) {
        // Copies the range from the timeline thumb, with the end capped at getMaxEndTime, and the
        // view's placement as fractions of the preview size. It then replaces the item with the
        // same id or appends it. Example: a view left of 270 in a 1080 px preview stores 0.25.
        int[] pair = subtitleThumbLines.getSubRangeMs(activeRotate.getId());
        if (pair != null) {
            selectedItem.setStart(pair[0]);
            selectedItem.setEnd(Math.min(getMaxEndTime(), pair[1]));
        }

        if (activeRotate != null) {
            // position relative to the preview size
            double width = videoWidth + 0.0;
            double height = videoHeight + 0.0;
            Double left = activeRotate.getLeft() / width;
            Double top = activeRotate.getTop() / height;
            float[] center = {
                    (float) (activeRotate.getCenter().x / width),
                    (float) (activeRotate.getCenter().y / height)};
            selectedItem.setLeft(left);
            selectedItem.setTop(top);
            selectedItem.setRotateAngle(activeRotate.getRotateAngle());
            selectedItem.setCenterxy(center);
            selectedItem.setDisf(activeRotate.getDisf());
            selectedItem.setShadowColor(activeRotate.getShadowColor());
        }
        subtitleThumbLines.setSubTimeRange(selectedItem.getId(),
                selectedItem.getStart(),
                selectedItem.getEnd());
        int pos = indexOfStickerId(selectedItem.getId());
        if (pos > -1) {
            items.set(pos, selectedItem);
        } else {
            items.add(selectedItem);
            pos = items.size() - 1;
        }
        adapter.setList(items, pos);
        updateButtonState(selectedItem);
        // Stopping and then starting plays again after the save and hides the current-time marker.
        if (playVideo) {
            if (playerHost != null) {
                playerHost.stop();
                playerHost.start();
                subtitleThumbLines.setHideCurrent();
            }
        }
    }

    private void updateSelectionAt(int time) {
        // Resolves selectedStickerId to its index in items and selects the sticker at that time.
        updateSelectedSticker(time, indexOfStickerId(selectedStickerId));
    }

    private void setPlayerPosition(int pos) {
        // Scrolls the timeline to a pixel offset; timeToPixel converts ms first.
        subtitleScrollView.appScrollTo(pos, false);
    }

    private void scrollToStyle(int position) {
        // Checks a style for selectedItem. A downloaded style sets the style id and category,
        // gives a default Disf when it is still 1.0, and updates the edit view's rotation, frames,
        // centre and text. An undownloaded style starts its download with the progress view in its
        // list cell.
        stickerRecycler.scrollToPosition(position);
        EffectItem info = stickerAdapter.getItem(position);
        selectedIndex = position;
        if (info != null && selectedItem != null) {
            currentCategory = info.category;

            if (info.isDownloaded) {
                selectedItem.setStyleId(info.styleId);
                selectedItem.setCategory(info.category, info.categoryName);

                if (selectedItem.getDisf() == 1.0F) {
                    if (info.hasDisf()) {
                        selectedItem.setDisf(info.defaultDisf);
                    } else {
                        // Example: scaleForFontSize(21) gives 2.6 * 5 / 19 + 0.2, about 0.884.
                        selectedItem.setDisf(scaleForFontSize(21));
                    }
                }

                stickerAdapter.setChecked(position);
                if (activeRotate != null) {
                    // A sticker already in items keeps its own rotation; a new one takes the
                    // style's.
                    if (indexOfStickerId(selectedItem.getId()) >= 0) {
                        // keep the rotation of an existing sticker
                        activeRotate.setRotate(selectedItem.getRotateAngle());
                    } else {
                        activeRotate.setRotate(info.rotateAngle);
                    }
                    if (info.frames.size() > 0) {
                        activeRotate.setStyleInfo(true, info,
                                selectedItem.getEnd() - selectedItem.getStart(),
                                true, selectedItem.getDisf());
                    }
                    int fixedLeft;
                    int fixedTop;

                    // The sticker's centre is used only when both coordinates differ from 0.5;
                    // otherwise the style's centre is used. Example: (0.5, 0.3) uses the style
                    // default.
                    if (selectedItem.getCenterxy()[0] != 0.5 && selectedItem.getCenterxy()[1] != 0.5) {
                        fixedLeft = (int) (videoWidth * selectedItem.getCenterxy()[0]);
                        fixedTop = (int) (videoHeight * selectedItem.getCenterxy()[1]);
                    } else {
                        fixedLeft = (int) (videoWidth * info.centerxy[0]);
                        fixedTop = (int) (videoHeight * info.centerxy[1]);
                    }
                    activeRotate.setCenter(new Point(fixedLeft, fixedTop));
                    if (info.type == 0) {
                        activeRotate.setInputText(info.getText());
                        activeRotate.setImageStyle(info);
                    } else {
                        activeRotate.setInputText("");
                    }
                }
            } else {
                // style not downloaded yet: start the download with its progress view
                int index = position % stickerAdapter.getItemCount();
                View view = stickerRecycler.getLayoutManager().findViewByPosition(index);
                if (view != null) {
                    stickerAdapter.startDownload(position,
                            (CircleProgressBar) TimeUtils.findView(view, R.id.ttf_pbar));
                }
            }
            return;
        }
        Log.e(TAG, "onStyleItem->info==null");
    }

    private int removeStickerIndex(int id) {
        // Returns the index found, or -1 when the id is absent, in which case nothing is removed.
        int index = indexOfStickerId(id);
        if (index > -1 && index <= items.size() - 1) {
            items.remove(index);
        }
        return index;
    }

    private void setPlayIcon(@DrawableRes int resId) {
        ImageView playIcon = playerStateIcon;
        if (playIcon != null) {
            playIcon.setImageResource(resId);
        }
    }

    private void updateTimeLabelValue(int value) {
        addProgressText.setText(TimeFormatter.format(value, true, true));
    }

    private boolean isTimeValid(int time, boolean showToast) {
        // Example: head 1000 and tail 2000 in a 60000 ms video give range 56990 and upper bound
        // 57990, minus min(2849, 500) = 500. Valid starts are then 1000..57490; a negative time
        // counts as 0.
        int safeTime = Math.max(time, 0);
        int headDuration = AppConfig.getInstance().getHeadDuration();

        if (safeTime < headDuration) {
            if (showToast) {
                onToast(R.string.addsticker_video_head_failed);
            }
            return false;
        }

        int tailDuration = AppConfig.getInstance().getTailDuration();
        int range = playerHost.getDuration() - TIME_MARGIN - tailDuration - headDuration;

        if (safeTime > headDuration + range) {
            if (showToast) {
                onToast(R.string.addsticker_video_end_failed);
            }
            return false;
        }

        if (safeTime > headDuration + range - Math.min(range / 20, 500)) {
            if (showToast) {
                onToast(R.string.addsticker_video_between_failed);
            }
            return false;
        }

        return true;
    }

    private float scaleForFontSize(int size) {
        // Clamps size to 16..35 and maps it linearly onto 0.2..2.8. Example: 16 gives 0.2 and 35
        // gives 2.8.
        return 2.6F * (Math.min(35, Math.max(16, size)) - 16) / 19.0F + 0.2F;
    }

    private StickerInfo getStickerById(int id) {
        // Returns the item with this id, or null.
        int index = indexOfStickerId(id);
        return index != -1 ? items.get(index) : null;
    }

    private void reloadStickerList(boolean withBackup) {
        // Replaces items with the stored stickers after resetChanged on each. Only withBackup
        // rebuilds backupItems from clones, so a confirmed cancel keeps the original backup.
        items.clear();
        if (withBackup) {
            backupItems.clear();
        }
        ArrayList<StickerInfo> list = AppConfig.getInstance().getStickers();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            StickerInfo info = list.get(i);
            info.resetChanged();
            items.add(info);
            if (withBackup) {
                backupItems.add(info.clone());
            }
        }
    }

    public void moveTimeline(int time, boolean fromUser) {
        // Negative times count as 0. The list scrolls only when the time maps to a different list
        // position and the change did not come from the user.
        if (time < 0) {
            time = 0;
        }
        updateTimeLabelValue(time);
        subtitleThumbLines.setDuration(time);
        int position = adapter.getPositionByTime(time);
        if (position != lastListPosition) {
            if (!fromUser) {
                scrollToPosition(position, recyclerView);
            }
            lastListPosition = position;
        }
    }

    public void seekToTime(int time) {
        // Programmatic move, so the list follows.
        moveTimeline(time, false);
    }

    @Override
    public void onDownloadingChanged(boolean isDownloading) {
        // When downloading ends, any loading dialog closes.
        this.loading = isDownloading;
        if (!isDownloading) {
            DialogUtils.dismissLoading();
        }
    }

    private void updateButtonState(StickerInfo info) {
        // With a sticker, edit and delete are enabled and its thumb selected; with null they are
        // disabled and the marker hidden.
        if (info != null) {
            editItemButton.setEnabled(true);
            deleteItemButton.setEnabled(true);
            subtitleThumbLines.selectSub(info.getId());
        } else {
            editItemButton.setEnabled(false);
            deleteItemButton.setEnabled(false);
            subtitleThumbLines.setShowCurrentFalse();
        }
    }

    private synchronized int indexOfStickerId(int id) {
        // The id lookup that every index use in this page goes through.
        return TimeUtils.indexOfId(items, id);
    }

    private void releaseEditorState(boolean savePendingChanges) {
        // Undoes the editing state. A pending add is committed only when savePendingChanges is
        // set; outside an add the view is released. It then removes the timeline entry of an
        // unsaved view, clears every sticker view, releases the style adapter, detaches the player
        // listener, and resets the category and index.
        if (editCallback != null) {
            // Only detaches the player listener while an edit callback is set.
            playerHost.removePlayerListener(playerListener);
            return;
        }
        hasChanges = false;
        if (isAdding) {
            if (savePendingChanges) {
                commitSticker();
            }
        } else {
            if (activeRotate != null) {
                activeRotate.release();
                activeRotate = null;
            }
        }
        if (activeRotate != null && findStickerById(activeRotate.getId()) == null) {
            subtitleThumbLines.removeSub(activeRotate.getId());
        }
        subtitleThumbLines.clearEditing();
        stickerContainer.removeAllViews();
        if (stickerAdapter != null) {
            stickerAdapter.release();
        }
        playerHost.removePlayerListener(playerListener);
        viewActive = false;
        currentCategory = null;
        selectedIndex = 0;
    }

    private void saveIfActive(boolean removeActive) {
        // Saves the edit view's range and placement when there is one. A true argument also
        // restarts playback inside the save and clears timeline editing.
        if (activeRotate != null) {
            saveEditedSticker(removeActive);
        }
        if (removeActive) {
            subtitleThumbLines.clearEditing();
        }
    }

    private SinglePointRotate createRotateView(StickerInfo info) {
        // Builds an edit view from the stored fractions times the preview size. It takes the
        // style's text when the sticker has none, and the style's colour when the sticker's is
        // white. Example: a centre of 0.25 in a 1080 px preview gives x 270. The result is null
        // when StickerDao has no EffectItem for the style.
        int centerX = (int) (info.getCenterxy()[0] * videoWidth);
        int centerY = (int) (info.getCenterxy()[1] * videoHeight);
        EffectItem effect = StickerDao.getInstance().findByStyleId(info.getStyleId());
        if (effect != null) {
            int textColor;
            String text;
            if (effect != null) {
                text = TextUtils.isEmpty(info.getText()) ? effect.getText() : info.getText();
                textColor = info.getTextColor() == Color.WHITE ? effect.getTextColor() : info.getTextColor();
            } else {
                text = "";
                textColor = Color.WHITE;
            }

            // The first frame's path is the image shown, or null for a style without frames.
            String imagePath = effect.frames.size() > 0 ? effect.frames.valueAt(0).path : null;

            SinglePointRotate rotate = new SinglePointRotate(stickerContainer.getContext(), info.getRotateAngle(),
                    text, textColor, info.getTtfLocalPath(), info.getDisf(),
                    new Point(videoWidth, videoHeight), new Point(centerX, centerY), info.getTextSize(),
                    info.getShadowColor(), effect, imagePath);

            // Draws the view on a hardware layer with an anti-aliased black paint.
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setAntiAlias(true);
            rotate.setLayerType(View.LAYER_TYPE_HARDWARE, paint);

            // A click on the view, while the style menu is hidden, pauses playback, marks the
            // sticker as editing on the timeline and opens the edit menu for it.
            rotate.setOnClickListener(new SinglePointRotate.OnStickerClickListener() {
                @Override
                public void onClick(SinglePointRotate rotate) {
                    if (specialMenuLayout.getVisibility() != View.VISIBLE) {
                        EditorCallback player = playerHost;
                        if (player != null) {
                            player.pause();
                        }
                        int id = rotate.getId();
                        StickerInfo info = getStickerById(id);
                        if (info != null) {
                            subtitleThumbLines.editSub(id, true);
                            selectedItem = new StickerInfo(info);
                            showEditMenu(true);
                        }
                    }
                }
            });

            Double left = videoWidth * info.getLeft();
            Double top = videoHeight * info.getTop();
            int leftValue = left.intValue();
            int topValue = top.intValue();
            rotate.setId(info.getId());
            // Placed at the stored left and top fractions times the preview size, keeping its
            // current width and height.
            rotate.layout(leftValue, topValue, rotate.getWidth() + leftValue, rotate.getHeight() + topValue);
            return rotate;
        }
        return null;
    }

    public static StickerFragment newInstance(String typeUrl, String dataUrl,
                                              boolean goneBottomMenu, boolean smallFunction) {
        StickerFragment fragment = new StickerFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_TYPE_URL, typeUrl);
        args.putString(PARAM_DATA_URL, dataUrl);
        args.putBoolean("param_gone_bottom_menu", goneBottomMenu);
        args.putBoolean("Small_function", smallFunction);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onTimelineChanged(int msec, boolean fromUser) {
        setPlayerPosition(timeToPixel(msec));
        moveTimeline(msec, fromUser);
    }

    private void showEditMenu(boolean isEdit) {
        // Pauses playback, disables the bar, and swaps the add bar for the style menu. Only an
        // edit builds and resumes the sticker view. The style list then checks selectedItem's
        // style, or nothing.
        EditorCallback player = playerHost;
        if (player != null) {
            player.pause();
        }
        if (mBarCallBack != null) {
            mBarCallBack.onEnabledChanged(false);
        }
        specialMenuLayout.setVisibility(View.VISIBLE);
        subtitleAddLayout.setVisibility(View.GONE);
        if (isEdit) {
            showSelectedSticker();
            resumeRotate();
        }

        if (mBarCallBack != null) {
            mBarCallBack.onEnabledChanged(false);
        }
        if (selectedItem != null) {
            int index = stickerAdapter.getPosition(selectedItem.getStyleId());
            stickerAdapter.setChecked(index);
        } else {
            stickerAdapter.setChecked(-1);
        }
    }

    @Override
    public void onItemDownloaded(int position) {
        if (-1 != position && specialMenuLayout.getVisibility() == View.VISIBLE) {
            if (selectedItem != null) {
                EffectItem info = stickerAdapter.getItem(position);
                if (info != null) {
                    selectedItem.setStyleId(info.styleId);
                    selectedItem.setCategory(info.category, info.categoryName);
                }
                showSelectedSticker();
                scrollToStyle(position);
            }
            if (stickerAdapter != null) {
                stickerAdapter.notifyItemChanged(position);
            }
        }
    }

    private int timeToPixel(long time) {
        // Scales ms to pixels by the thumb width per ms of totalDuration.
        return (int) (time * (subtitleThumbLines.getThumbWidth() / totalDuration));
    }

    private StickerInfo findStickerById(int id) {
        // Linear scan that returns the first item with this id, or null.
        for (StickerInfo info : items) {
            if (info.getId() == id) {
                return info;
            }
        }
        return null;
    }

    private void updateSelectedSticker(int time, int pos) {
        // Picks the sticker at this time through TimeUtils.findItemAt with pos as the hint. The
        // list and timeline are reselected only when its id changed; with none found the selection
        // is cleared.
        if (dragging) {
            return;
        }
        addItemButton.setEnabled(!isAddAllowed(time));
        StickerInfo info = TimeUtils.findItemAt(items, time, pos);
        if (info != null) {
            if (info.getId() != selectedStickerId) {
                adapter.selectItem(info);
                subtitleThumbLines.setEditingId(info.getId());
            }
            selectedStickerId = info.getId();
            editItemButton.setEnabled(true);
            deleteItemButton.setEnabled(true);
        } else {
            resetSelection();
        }
    }

    @Override
    public void onItemSelected(int id, StickerInfo stickerInfo) {
        selectedStickerId = stickerInfo.getId();
        int time = playerHost.getCurrentPosition();
        int correctedBeginTime = getFixBeginTime(time, stickerInfo);
        if (correctedBeginTime != time) {
            playerHost.seekTo(correctedBeginTime);
            onItemChanged(correctedBeginTime);
        }
        selectedItem = new StickerInfo(stickerInfo);
        updateButtonState(selectedItem);
    }

    public void setStickerContainer(FrameLayout container) {
        // Must be set before setupPlayerAndViews, which reads the container size.
        this.stickerContainer = container;
    }

    private void applySticker(StickerInfo target) {
        // Null is ignored. The preview aspect and parent size come from the container, e.g. 1080 x
        // 1920 gives 0.5625. The sticker is then re-rendered into the VirtualVideo.
        if (target == null) {
            return;
        }
        int width = stickerContainer.getWidth();
        int height = stickerContainer.getHeight();
        float widthF = width;
        float heightF = height;
        target.setPreviewAsp(widthF / (0.0F + heightF));
        target.setParent(widthF, heightF);
        VirtualVideo video = playerHost.getVirtualVideo();
        target.removeListLiteObject(video);
        new StickerRenderer(mContext, target, width, height).apply(video);
    }

    private boolean containsSticker(StickerInfo target, ArrayList<StickerInfo> all) {
        // Membership by StickerInfo.equals; the first match ends the scan.
        boolean contains = false;
        int size = all.size();
        for (int i = 0; i < size; i++) {
            if (all.get(i).equals(target)) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    @Override
    public void onItemChanged(int time) {
        updateSelectionAt(time);
        onTimelineChanged(time, false);
    }

    private void applyStyleToSelected(EffectItem effect) {
        // Needs both an edit view and a selected sticker; otherwise it behaves as cancel. It saves
        // the view's original rect and placement into selectedItem, closes the menu, renders the
        // sticker and drops the view.
        if (activeRotate != null && selectedItem != null) {
            pauseTimeline();
            Rect rect = activeRotate.getOriginalRect();
            selectedItem.setRectOriginal(rect);
            saveIfActive(false);
            hideSpecialMenuLayout();
            applySticker(selectedItem);
            if (activeRotate != null) {
                stickerContainer.removeView(activeRotate);
                activeRotate.release();
                activeRotate = null;
            }
            if (activeRotate != null) {
                activeRotate.setControl(false);
            }
            isAdding = false;
            VirtualVideo video = playerHost.getVirtualVideo();
            selectedItem.removeListLiteObject(video);
            saveIfActive(false);
            new StickerRenderer(mContext, selectedItem,
                    stickerContainer.getWidth(), stickerContainer.getHeight()).apply(video);
            subtitleThumbLines.setSubTimeRange(selectedItem.getId(),
                    selectedItem.getStart(), selectedItem.getEnd());
            if (activeRotate != null) {
                if (findStickerById(activeRotate.getId()) != null) {
                    subtitleThumbLines.setSubText(selectedItem.getId(), selectedItem.getText());
                } else {
                    subtitleThumbLines.removeSub(activeRotate.getId());
                    subtitleThumbLines.clearEditing();
                }
                activeRotate.release();
                activeRotate = null;
            }
            // Moves the playhead into the sticker's range, as getFixBeginTime decides, so it stays
            // selected afterwards.
            int currentTime = playerHost.getCurrentPosition();
            int time = getFixBeginTime(currentTime, selectedItem);
            if (currentTime != time) {
                playerHost.seekTo(time);
            }
            onItemChanged(time);
            return;
        }
        hideSpecialMenu();
    }

    public void setEditCallback(VideoEditAloneActivity.OnStickerEditListener callback) {
        // Once set, releaseEditorState only detaches the player listener.
        editCallback = callback;
    }

    @Override
    public boolean isAiDistinguishEnabled() {
        return false;
    }

    @Override
    public void onTtfSelected(String path) {
    }

    @Override
    public void onAiDistinguish() {
    }

    private void updateTimelineLayout() {
        // Sizes the thumb strip for totalDuration, with halfScreenWidth minus padding as side
        // margins. Example: size 3000, padding 20 and half width 540 give width 3040 and margins
        // 520.
        subtitleScrollView.setHalfParentWidth(halfScreenWidth);
        int[] size = subtitleThumbLines.layoutThumbs(totalDuration, subtitleScrollView.getHalfParentWidth());

        subtitleScrollView.setLineWidth(size[0]);
        subtitleScrollView.setDuration(totalDuration);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size[0]
                + subtitleThumbLines.getpadding() * 2, size[1]);

        params.setMargins(halfScreenWidth - subtitleThumbLines.getpadding(), 0,
                halfScreenWidth - subtitleThumbLines.getpadding(), 0);
        subtitleThumbLines.setLayoutParams(params);

        new FrameLayout.LayoutParams(params.width + halfScreenWidth * 2, params.height).setMargins(0, 0, 0, 0);

        wordHintView.setVisibility(View.GONE);
    }

    private void scheduleRefresh() {
        // Selects the sticker at startTime with no previous id, then queues the thumb rebuild
        // once.
        selectedStickerId = -1;
        onTimelineChanged(startTime, false);
        handler.removeCallbacks(thumbnailRunnable);
        handler.post(thumbnailRunnable);
    }

    private StickerInfo getSelectedSticker() {
        // Returns the item at the list's checked index, or null when nothing is checked or items
        // is empty.
        return !items.isEmpty() && adapter.getChecked() != -1 ? items.get(adapter.getChecked()) : null;
    }

    private int getMaxEndTime() {
        // Example: a 60000 ms video gives 59990.
        return playerHost.getDuration() - TIME_MARGIN;
    }

    private void loadStickerList() {
        // Loads the styles of the sort checked in the category row; adding stays blocked until
        // they arrive.
        dataPrepared = false;
        stickerLoader.loadStickers(sortAdapter.getCurrentSort());
    }
}
