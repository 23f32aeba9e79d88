/*
 * Runs a timeline editor for placing freeze frames and other effects on a video. A thumbnail strip
 * (thumbLines inside timelineScroll) mirrors player time, a catalogue list offers effects to add,
 * and a second list shows the effects already placed. Player progress, timeline scrolls, strip
 * drags and list scrolls mostly lead to the same two steps: turn a time into a strip offset and a
 * list position, then select the placed item that covers that time. Placed effects are held in two
 * aligned lists, effectSegments and timelineEffects, plus subtitleEffects for freeze frames, and
 * changes are pushed to the strip and to the host. A Handler created in onCreateView serialises
 * loaded catalogue results, delayed pauses and post-delete clean-up.
 */
package editor.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.VirtualVideo;
import com.alvaza.VirtualVideoView;
import com.alvaza.base.lib.ui.ExtButton;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.models.EffectInfo;
import com.alvaza.models.EffectType;
import com.alvaza.utils.MiscUtils;
import com.dordavia.R;
import com.dordavia.model.EffectsTag;
import com.dordavia.model.ISortApi;
import com.dordavia.ui.ParallaxRecyclerView;
import com.dordavia.ui.SubInfo;
import com.dordavia.ui.edit.ThumbNailLines;
import com.dordavia.videoeditor.widgets.TimelineHorizontalScrollView;

import app.editor.AppConfig;
import app.editor.EditorCallback;
import app.effect.list.EffectAdapter;
import app.effect.list.EffectListAdapter;
import app.effect.repository.EffectRepository;
import app.progress.DragListener;
import app.remote.resource.RemoteResourceLoader;
import e.y.editor.timeline.EffectItem2;
import e.y.editor.timeline.EffectSegment;
import e.y.editor.timeline.EffectSpec;
import e.y.editor.ui.EffectChangeListener;
import e.y.editor.ui.EffectEditor;
import e.y.editor.ui.IndexedCallback;
import e.y.editor.ui.PlayerHost;
import e.y.editor.DialogUtils;
import e.y.editor.EffectCache;
import e.y.editor.ScrollProgressHandler;
import e.y.editor.TimeFormatter;
import e.y.editor.TimeUtils;
import app.editor.widget.timeline.TimelineScrollListener;
import app.editor.widget.timeline.TimelineTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lifecycle order matters: onAttach takes the host interfaces, onCreateView binds views and then
 * sets up effects, onViewCreated posts the first selection pass, and onDestroyView detaches
 * listeners and queued work.
 */
public class EffectFreezeFragment extends BaseFragment {

    /**
     * Packs the four arguments under fixed keys; onAttach reads the two URL strings back through
     * PARAM_TYPE_URL and PARAM_URL.
     */
    public static EffectFreezeFragment newInstance(String typeUrl, String url, boolean bGoneMenu, boolean isSmallFunction) {
        Bundle args = new Bundle();
        args.putString("param_type_url", typeUrl);
        args.putString("param_url", url);
        args.putBoolean("param_gone_bottom_menu", bGoneMenu);
        args.putBoolean("Small_function", isSmallFunction);
        EffectFreezeFragment fragment = new EffectFreezeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static final String PARAM_URL = "param_url";
    public static final String PARAM_TYPE_URL = "param_type_url";
    /**
     * What codes for the Handler built in initHandler; every send in this class is preceded by
     * removeMessages for the same code, so at most one copy of each is queued.
     */
    public final int MESSAGE_SORT_LOADED = 1565;
    public final int MESSAGE_LIST_REFRESH = 1566;
    public final int MESSAGE_PROGRESS = 1567;
    public final int MESSAGE_CLEAR_FREEZE = 1568;
    public final int MESSAGE_SCENE_UPDATE = 1569;
    /**
     * Created in initHandler during setupEffects, so it is null until the view has been created
     * with a player present.
     */
    public Handler handler;
    public ScrollProgressHandler progressHelper;
    public RemoteResourceLoader sortLoader;
    public EffectListAdapter sortAdapter;
    public EffectAdapter effectAdapter;
    public RecyclerView effectRecycler;
    /**
     * Last effect-list position handled by applyDurationAndScroll; the list scrolls only when the
     * position for a new time differs from this value.
     */
    public int lastListPosition;
    /**
     * Catalogue of the freeze-frame category, taken from the loader result in MESSAGE_SORT_LOADED
     * and indexed by selectedItemIndex.
     */
    public ArrayList<EffectItem2> effectItems;
    public ParallaxRecyclerView sortRecycler;
    public TextView titleView;
    public LinearLayout menuLayout;
    public LinearLayout timeLayout;
    public LinearLayout addLayout, subtitleLayout;
    public RelativeLayout toolBar;
    public ExtButton addButton, editButton, deleteButton;
    public TextView addProgressText;
    public TimelineHorizontalScrollView timelineScroll;
    public ThumbNailLines thumbLines;
    public ImageView fastStartButton, fastEndButton, playStateButton;
    public TextView totalDurationText;
    /**
     * Placed timeline effects as editable segments. Index i here must describe the same effect as
     * index i of timelineEffects, because completeEdit and the strip drag handler take an index
     * from one list and use it on the other; syncTimelineEffects rebuilds timelineEffects from
     * this list.
     */
    public ArrayList<EffectSegment> effectSegments = new ArrayList<>();
    /**
     * Placed effects in the form handed to the host through barListener.removeEffects and
     * effectEditor; resetTimelineEffects assigns it a fresh empty list.
     */
    public ArrayList<EffectInfo> timelineEffects;
    /**
     * Freeze frames added by addSortEffect or supplied through setSubtitleEffects; kept apart from
     * the segments, listed after them in the placed-effect adapter and on the strip, and removed
     * through subtitleCallback.
     */
    public ArrayList<EffectInfo> subtitleEffects = new ArrayList<>();
    /**
     * Baseline copy of timelineEffects; isSameEffectList compares against it to decide whether a
     * back press must ask before discarding changes.
     */
    public ArrayList<EffectInfo> originalEffects = new ArrayList<>();
    /**
     * Set by onCompleted and cleared by the next progress or prepare callback; completeEdit uses
     * it to end a pending effect at the full duration instead of the current position.
     */
    public boolean playToEnd = false;
    /**
     * Host interfaces taken in onAttach: barListener receives the placed list and provides the
     * preview view, sceneProvider supplies the strip's scene list, and player controls playback
     * and may be null.
     */
    public EffectEditor barListener;
    public PlayerHost sceneProvider;
    public EditorCallback player;
    /**
     * Effect being previewed or drag-edited; while non-null an edit is in progress, which
     * completeEdit finishes and clears.
     */
    public EffectSegment pendingEffect;
    /**
     * Position in the placed-effect adapter used by deleteSelectedEffect, -1 for none;
     * selectedItemIndex instead indexes the catalogue in effectItems.
     */
    public int selectedIndex = -1;
    public int selectedItemIndex = -1;
    public boolean editing = false;
    public boolean addAllowed = false;
    /**
     * Name of the catalogue entry last tapped; addSortEffect refuses a freeze frame while it is
     * null or empty, and setLayoutMode(0) clears it.
     */
    public String selectedEffectName = null;
    /**
     * Name plus index of the last tapped catalogue entry, e.g. name "Freeze" at index 3 gives
     * "Freeze3"; a second tap with an equal key deselects instead of previewing again.
     */
    public String selectedEffectKey;
    /**
     * Set when a freeze frame is added or removed so that the next onPrepared re-runs
     * updateTimelineLayout for the changed length.
     */
    public boolean pendingChange = false;
    /**
     * Filled from a string resource in onAttach; catalogue entries whose type equals it are
     * skipped by both the preview path and the confirm path.
     */
    public String timeTitle = null;
    public String url;
    public String typeUrl;
    /**
     * Player time at which the next effect is added; set when add mode opens (at least 1 there)
     * and by progressUpdater, and the confirm button seeks back to it before adding.
     */
    public int pendingStartTime;
    /**
     * One-shot override for the next non-clamped onScrollEnd: when positive it replaces the
     * scrolled position and is reset to 0.
     */
    public int seekTarget = 0;
    /**
     * Timeline length in player time; addSortEffect grows it, a freeze-frame delete shrinks it,
     * and timeToPixel and the fast-end button depend on it.
     */
    public int totalDuration;
    /**
     * Cleared by disableAddFeature; when false, setupEffects never sets addAllowed, so the view
     * cannot open straight into the effect list.
     */
    public boolean addEnabled = true;
    /**
     * End of the freeze frame most recently deleted, or -1; MESSAGE_CLEAR_FREEZE shifts segments
     * that start after it.
     */
    public float lastEffectEndTime = -1;
    /**
     * hashCode of the placed item now highlighted, -1 for none; applySelectionAt skips
     * re-selecting when the found item has the same hash, so setting it to -1 forces a fresh
     * selection.
     */
    public int selectedEffectHash = -1;
    /**
     * True while a strip thumb is dragged; applySelectionAt returns at once so selection does not
     * change mid-drag.
     */
    public boolean updatingLock = false;
    /**
     * Posted from onViewCreated: redraws the strip ranges, selects at the player's position, then
     * opens the effect list when addAllowed is true (no effects yet) or the plain menu otherwise.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {

            syncSubInfoToLines();
            pendingStartTime = player.getCurrentPosition();
            // Resetting the hash makes the selection step below treat any item under the playhead
            // as newly selected.
            selectedEffectHash = -1;
            updateProgressAndSelect(pendingStartTime);

            if (addAllowed) {
                setLayoutMode(2);
            } else {
                setLayoutMode(0);
            }
        }
    };
    public boolean needsRefresh = true;
    /**
     * True while playback is paused through this fragment; the placed-list scroll helper seeks the
     * player only while it is true.
     */
    public boolean paused = true;
    public EffectChangeListener effectEditor;
    public SubtitleCallback subtitleCallback;
    /**
     * Registered with the player in setupEffects and removed in onDestroyView.
     */
    public EditorCallback.PlayerListener playerListener = new EditorCallback.PlayerListener() {

        @Override
        public void onProgress(int newPosition, int duration) {
            playToEnd = false;
            updateProgressAndSelect(newPosition);
            // A pending effect outside drag-edit mode is dropped and the menu restored as soon as
            // playback is seen running.
            if (!editing && pendingEffect != null && player.isPlaying()) {
                completeEdit();
            }

        }

        @Override
        public void onPrepared() {
            playToEnd = false;
            // Strip relayout after a freeze-frame change waits for the next prepare, so
            // updateTimelineLayout reads the duration the player reports at that point.
            if (pendingChange) {
                updateTimelineLayout();
                pendingChange = false;
            }
        }

        @Override
        public void onCompleted() {
            playToEnd = true;
            refreshPlayStateUi();
            // Only when the add button shows the R.string.complete label is the playhead rewound
            // to 0 and the pending edit closed; otherwise the view just shows the end.
            if (addButton.getText().toString().equals(mContext.getString(R.string.complete))) {
                player.seekTo(0);
                updateProgressAndSelect(0);
                completeEdit();
            }
        }

    };
    /**
     * Keeps the player, time label and selection in step with manual scrolling of the timeline.
     */
    public TimelineScrollListener scrollListener = new TimelineScrollListener() {

        private int getCurrentTargetPosition() {
            // enableScrollListener is false from onCreateView until the first onScrollEnd, so any
            // scroll event before then uses the player's own position rather than the strip's
            // offset.
            return enableScrollListener ? timelineScroll.getProgress() : player.getCurrentPosition();
        }


        @Override
        public void onScrollEnd(View contentView, int l, int t, boolean clamped) {
            // Clamped ends are not sought, but they still switch on the scroll listener below.
            if (!clamped) {
                int targetPosition = getCurrentTargetPosition();

                // 钳位到 [0, duration]
                int target = Math.max(0, Math.min(player.getDuration(), targetPosition));

                // 兼容 seekTarget
                if (seekTarget > 0) {
                    target = seekTarget;
                    seekTarget = 0;
                }

                player.seekTo(target);


                // 更新进度—时间显示 ( 左侧) + 选择中特效
                updateDurationView(target);
                updateEffectSelection(target);
            }

            // After the first scroll end, all later events read the strip's progress.
            if (!enableScrollListener) {
                enableScrollListener = true;
            }
        }

        @Override
        public void onScrollBegin(View contentView, int l, int t, boolean clamped) {
            // Clamped scroll events are ignored while playing, or whenever thumbLines.canDrag() is
            // false.
            if (clamped && (!thumbLines.canDrag() || player.isPlaying())) {
                return;
            }
            int targetPosition = getCurrentTargetPosition();

            pausePlayback();
            updateDurationView(targetPosition);
            player.seekTo(targetPosition);
            updateEffectSelection(targetPosition);
        }

        @Override
        public void onScrollProgress(View contentView, int l, int t, boolean clamped) {
            if (clamped && (!thumbLines.canDrag() || player.isPlaying())) {
                return;
            }

            int targetPosition = getCurrentTargetPosition();
            // Clamps like onScrollEnd; unlike onScrollBegin it does not pause playback.
            targetPosition = Math.max(0, Math.min(player.getDuration(), targetPosition));
            player.seekTo(targetPosition);

            updateDurationView(targetPosition);
            updateEffectSelection(targetPosition);
        }
    };
    /**
     * Handles a finger on the timeline: a press pauses, moves seek, and release stops any fling.
     */
    public TimelineTouchListener touchListener = new TimelineTouchListener() {
        @Override
        public void onActionMove() {
            int iPosition = timelineScroll.getProgress();
            iPosition = Math.max(0, Math.min(player.getDuration(), iPosition));
            player.seekTo(iPosition);

            updateDurationView(iPosition);
            updateEffectSelection(iPosition);
        }

        @Override
        public void onActionUp() {
            // Stopping the fling first makes the progress read next the final position.
            timelineScroll.stopScroll();

            int iPosition = timelineScroll.getProgress();
            iPosition = Math.max(0, Math.min(player.getDuration(), iPosition));
            updateDurationView(iPosition);
            updateEffectSelection(iPosition);
            // paused stays false from onActionDown through the gesture, so the placed-list scroll
            // helper does not seek meanwhile; it returns to true 100 ms after release.
            timelineScroll.postDelayed(new Runnable() {
                @Override
                public void run() {
                    paused = true;
                }
            }, 100);

        }

        @Override
        public void onActionDown() {
            pausePlayback();
            // A press while drag-editing commits that edit instead of seeking to the touched spot.
            if (pendingEffect != null && editing) {
                completeEdit();
            } else {
                int progress = timelineScroll.getProgress();
                player.seekTo(progress);
                updateDurationView(progress);
                updateEffectSelection(progress);
            }
            paused = false;
        }
    };

    public EffectFreezeFragment() {
    }

    public boolean isEditMenuVisible() {
        return menuLayout.getVisibility() == View.VISIBLE;
    }

    public void showPauseIcon() {
        if (playStateButton != null)
            playStateButton.setImageResource(R.drawable.btn_edit_pause);
    }

    /**
     * A pending effect outside drag-edit mode is dropped before playback resumes.
     */
    private void startPlayback() {
        if (pendingEffect != null && !editing) {
            completeEdit();
        }

        paused = false;
        player.start();
        showPauseIcon();
    }

    /**
     * Only takes effect if called before the view is created, because addAllowed is computed once
     * in setupEffects.
     */
    public void disableAddFeature() {
        addEnabled = false;
    }

    /**
     * Rebuilds the strip's coloured ranges from scratch: timeline effects first, then freeze
     * frames, each converted with TimeUtils.toMillis and keyed by its tag's nId. Every entry must
     * carry an EffectsTag or the cast fails.
     */
    private void syncSubInfoToLines() {
        ArrayList<SubInfo> subInfoArrayList = new ArrayList<>();

        for (int i = 0, size = timelineEffects.size(); i < size; i++) {
            EffectInfo effectInfo = timelineEffects.get(i);
            EffectsTag tag = (EffectsTag) effectInfo.getTag();
            subInfoArrayList.add(new SubInfo(TimeUtils.toMillis(effectInfo.getStartTime()), TimeUtils.toMillis(effectInfo.getEndTime()), tag.getNId()));
        }
        if (subtitleEffects.size() > 0) {
            for (EffectInfo effectInfo : subtitleEffects) {
                EffectsTag tag = (EffectsTag) effectInfo.getTag();
                subInfoArrayList.add(new SubInfo(TimeUtils.toMillis(effectInfo.getStartTime()), TimeUtils.toMillis(effectInfo.getEndTime()), tag.getNId()));
            }
        }
        thumbLines.setSubs(subInfoArrayList);
    }

    /**
     * Previews the tapped catalogue entry at pendingStartTime and plays it, queuing
     * MESSAGE_PROGRESS to pause when the preview span has run. A start at or past the end wraps to
     * 0. Example: 定格 type, start 10, duration 0: the duration becomes 3, the range 10 to 13 is
     * sent (clamped to the video length) and the pause follows after toMillis(3). A non-定格 entry
     * with duration 2 pauses after toMillis(3).
     */
    private void addFilterAtPlayhead() {
        EffectItem2 effectItem = effectItems.get(selectedItemIndex);
        // A zero start means no add position is chosen yet, so the playhead is taken; otherwise
        // the player is moved back to the chosen start.
        if (pendingStartTime == 0) {
            pendingStartTime = player.getCurrentPosition();
        } else {
            player.seekTo(pendingStartTime);
        }

        int pendingEffectID = EffectCache.getInstance().idOf(effectItem.getId());
        // Entries of the time type, and entries with no EffectCache id (0), are not previewed.
        if (timeTitle.equals(effectItem.getType()) || pendingEffectID == 0) {
            return;
        }

        float startTime = TimeUtils.toSeconds(pendingStartTime);
        float maxValue = TimeUtils.toSeconds(player.getDuration());
        if (startTime >= maxValue) {
            startTime = 0;
        }

        // The default is written into the catalogue item itself, so later previews and the confirm
        // path see 3 as well.
        if ("定格".equals(effectItem.getType()) && effectItem.getDuration() == 0) {
            effectItem.setDuration(3);
        }
        float endTime = startTime + effectItem.getDuration();
        if (effectItem.getDuration() <= 0) {
            endTime += 3;
        }
        if (endTime > maxValue) {
            endTime = maxValue;
        }

        ArrayList<EffectInfo> effects = new ArrayList<>();
        paused = false;

        // Only a positive duration sends a range to effectEditor; without one the video just plays
        // for 1000 ms and pauses.
        if (effectItem.getDuration() > 0) {
            EffectInfo effect = new EffectInfo(pendingEffectID);
            effect.setTimelineRange(startTime, endTime);
            effects.add(effect);

            effectEditor.onEffectsUpdated(effects);
            player.start();

            handler.removeMessages(MESSAGE_PROGRESS);
            // 定格 entries pause exactly when their span ends; other types run one unit longer.
            if ("定格".equals(effectItem.getType())) {
                handler.sendEmptyMessageDelayed(MESSAGE_PROGRESS, TimeUtils.toMillis(effectItem.getDuration()));
            } else {
                handler.sendEmptyMessageDelayed(MESSAGE_PROGRESS, TimeUtils.toMillis(effectItem.getDuration() + 1));
            }
        } else {
            player.start();
            handler.removeMessages(MESSAGE_PROGRESS);
            handler.sendEmptyMessageDelayed(MESSAGE_PROGRESS, 1000);
        }
    }

    /**
     * Redraws strip ranges and the placed list, returns to mode 0 and reselects from the playhead;
     * used after a segment delete and by the delayed freeze-frame clean-up.
     */
    private void resetAfterEdit() {
        syncSubInfoToLines();// 同步数据
        refreshEffectListAdapter();

        setLayoutMode(0);
        updateSelectionFromPlayhead();

    }

    /**
     * Finishes the pending edit. In drag-edit mode the last placed item gets the pending start and
     * an end at the playhead, or at the full length if playback reached the end or the playhead
     * lies before the start; e.g. start 4 with playhead 2 ends at the video length. One index is
     * used in both timelineEffects and effectSegments, so they must be the same length. Outside
     * edit mode the pending effect is simply dropped; both paths end in mode 0 with selection
     * recomputed.
     */
    private void completeEdit() {
        if (pendingEffect == null) {
            return;
        }
        if (editing) {
            pausePlayback();
            float endSeconds;
            if (playToEnd) {
                endSeconds = TimeUtils.toSeconds(player.getDuration());
            } else {
                endSeconds = TimeUtils.toSeconds(player.getCurrentPosition());
            }
            int index = timelineEffects.size() - 1;
            if (index >= 0) {
                if (pendingEffect.getStartTime() > endSeconds) {
                    endSeconds = TimeUtils.toSeconds(player.getDuration());
                }
                timelineEffects.get(index).setTimelineRange(pendingEffect.getStartTime(), endSeconds);
                //设置特效列表 --> 时间轴数据
                barListener.removeEffects(timelineEffects);
            }
            if (index >= 0) {
                EffectSegment segment = effectSegments.get(index);
                segment.setStartTime(pendingEffect.getStartTime());
                segment.setEndTime(endSeconds);
                thumbLines.updateSubTime(segment.getNId(),
                        MiscUtils.s2ms(segment.getStartTime()),
                        MiscUtils.s2ms(segment.getEndTime()));
            }

            // Clears the strip highlight and the stored hash so the next selection starts fresh.
            thumbLines.setShowCurrentFalse();
            selectedEffectHash = -1;
        }

        pendingEffect = null;

        setLayoutMode(0);
        updateSelectionFromPlayhead();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getContext();
        barListener = (EffectEditor) context;
        sceneProvider = (PlayerHost) getActivity();
        if (getActivity() instanceof EditorCallback) {
            player = (EditorCallback) getActivity();
        }

        Bundle args = getArguments();
        String typeUrl = args.getString(PARAM_TYPE_URL);
        // Blank type URLs become null and others are trimmed; url is stored as given.
        this.typeUrl = TextUtils.isEmpty(typeUrl) ? null : typeUrl.trim();
        url = args.getString(PARAM_URL);
        timeTitle = getString(R.string.effcet_time);
    }

    @Override
    public int onBackPressed() {
        if (addLayout.getVisibility() == View.VISIBLE) {
            return handleBackPress();
        } else if (menuLayout.getVisibility() == View.VISIBLE) {
            if (!isSameEffectList(timelineEffects, originalEffects)) {
                showCancelDialog();
                return -2;
            } else {
                return -3;
            }
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * Back press with the effect list open: a pending edit is finished; unsaved changes raise the
     * discard dialog; otherwise the placed list is restored from originalEffects, pushed to the
     * host and the edit cancelled. Every path returns 1 except the dialog path, which returns -2.
     */
    private int handleBackPress() {
        if (pendingEffect != null) {
            completeEdit();
        } else {
            if (!isSameEffectList(timelineEffects, originalEffects)) {
                showCancelDialog();
                return -2;
            } else if (addLayout.getVisibility() == View.VISIBLE) {
                timelineEffects.clear();
                timelineEffects.addAll(originalEffects);
                barListener.removeEffects(timelineEffects);

                if (pendingEffect != null) {
                    thumbLines.removeSub(pendingEffect.getNId());
                    pendingEffect = null;
                }

                needsRefresh = false;
                effectEditor.onCancel();
                setLayoutMode(0);
                updateSelectionFromPlayhead();
            }
        }
        return 1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        enableScrollListener = false;
        selectedEffectHash = 0;
        mRoot = inflater.inflate(R.layout.fragment_effects, container, false);
        TAG = "EffectFreezeFragment";
        initView();
        setupEffects();
        hideTitleWhenEffects();
        if (isSmallFunction)
            playStateButton.setVisibility(View.VISIBLE);
        return mRoot;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (thumbLines != null) {
            thumbLines.releaseBitmaps(true);
            thumbLines = null;
        }
    }

    @Override
    public void onDestroyView() {
        player.removePlayerListener(playerListener);
        super.onDestroyView();
        handler.removeCallbacks(progressUpdater);
        if (progressHelper != null) {
            progressHelper.detach();
        }
        timelineScroll.removeScrollListener(scrollListener);
        timelineScroll.setViewTouchListener(null);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPlayerPauseUI();
    }

    @Override
    public void onPlayerPauseUI() {
        if (playStateButton != null)
            playStateButton.setImageResource(R.drawable.btn_edit_play);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshEffectListAdapter();
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
    }

    /**
     * Binds views and wires all listeners; it also reads player.getDuration() for the total-time
     * label, so the player must already be set by onAttach.
     */
    private void initView() {
        menuLayout = $(R.id.ll_menu);
        addLayout = $(R.id.ll_add);
        toolBar = $(R.id.tmpBar);
        effectRecycler = $(R.id.recyclerView);

        titleView = $(R.id.tvTitle);
        titleView.setText(R.string.dingge);
        ((TextView) $(R.id.tvEffectTitle)).setText(R.string.dingge);
        addProgressText = $(R.id.tvAddProgress);
        timeLayout = $(R.id.llTime);


        totalDurationText = $(R.id.tv_total_duration);
        fastStartButton = $(R.id.btn_fast_start);
        fastEndButton = $(R.id.btn_fast_end);
        timelineScroll = $(R.id.priview_subtitle_line);
        thumbLines = $(R.id.subline_view);

        thumbLines.setIsMoved(false);
        playStateButton = $(R.id.ivPlayerState);
        subtitleLayout = $(R.id.subtitleline_media);


        editButton = $(R.id.btn_edit_item);
        addButton = $(R.id.btn_add_item);
        deleteButton = $(R.id.btn_del_item);

        $(R.id.rv_sort).setVisibility(View.GONE);
        sortRecycler = $(R.id.rv_data);

        timelineScroll.addScrollListener(scrollListener);
        timelineScroll.setViewTouchListener(touchListener);
        thumbLines.setScrollView(timelineScroll);
        thumbLines.setCantouch(true);
        // These strip settings are defaults; updateMoveMode later switches setMoveItem per
        // selected item.
        thumbLines.setMoveItem(true);
        thumbLines.setEnableRepeat(true);
        thumbLines.setNeedOverall(true);

        // Receives thumb drags on the strip: onMove records the dragged item's new start and end
        // and seeks to the strip position, and onTouchUp writes them into the matching segment and
        // republishes the list.
        thumbLines.setSubtitleThumbNailListener(new DragListener() {
            boolean dragging = false;
            int thumbIndex;
            boolean showArrows;
            int previousPos, currentPos, currentEnd;

            @Override
            public void onMove(int index, int position, int end) {
                timeLayout.setVisibility(View.GONE);
                previousPos = currentPos;
                currentPos = position;
                currentEnd = end;
                showArrows = false;
                thumbIndex = index;
                if (player != null) {
                    updatingLock = true;
                    // Pressed thumb values 1 and 2 show no direction arrows; any other value does,
                    // and the arrows then follow whether the position grew or shrank.
                    if (thumbLines.getPressedThumb() != 2 && thumbLines.getPressedThumb() != 1) {
                        showArrows = true;
                    }
                    int progress = timelineScroll.getProgress();
                    player.seekTo(progress);
                    updateDurationView(progress);
                }

                if (showArrows) {
                    if (position > previousPos) {
                        $(R.id.arrow_left).setVisibility(View.GONE);
                        $(R.id.arrow_right).setVisibility(View.VISIBLE);
                    } else if (position < previousPos) {
                        $(R.id.arrow_left).setVisibility(View.VISIBLE);
                        $(R.id.arrow_right).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onTouchDown() {
                pausePlayback();
            }

            @Override
            public void onTouchUp() {
                timeLayout.setVisibility(View.VISIBLE);
                updatingLock = false;
                if (showArrows) {
                    player.seekTo(timelineScroll.getProgress());
                    $(R.id.arrow_left).setVisibility(View.GONE);
                    $(R.id.arrow_right).setVisibility(View.GONE);
                }

                updatingLock = false;
                // The dragged item is found by nId in timelineEffects and that index is then used
                // on effectSegments, relying on the two lists being aligned.
                int selectedIndex = findIndexByNId(thumbIndex);
                int playerPosition = player.getCurrentPosition();
                if (selectedIndex >= 0) {
                    EffectSegment timelineSegment = effectSegments.get(selectedIndex);
                    if (timelineSegment != null) {
                        timelineSegment.setStartTime(TimeUtils.toSeconds(currentPos));
                        timelineSegment.setEndTime(TimeUtils.toSeconds(currentEnd));
                        effectSegments.set(selectedIndex, timelineSegment);
                        syncTimelineEffects(false);
                        barListener.removeEffects(timelineEffects);

                        float currentSeconds = MiscUtils.ms2s(playerPosition);
                        // The item stays selected only if the playhead still lies inside its new
                        // range; e.g. moved to 5 to 8 with the playhead at 3, it is deselected.
                        if (timelineSegment.getStartTime() > currentSeconds || currentSeconds > timelineSegment.getEndTime()) {
                            selectedIndex = -1;
                        }
                    }
                }
                refreshEffectAdapter(selectedIndex);
                thumbIndex = 0;
                dragging = false;
                if (selectedIndex < 0) {
                    clearSelection();
                    return;
                }
                applySelectionAt(playerPosition, selectedIndex);
            }

            @Override
            public void onDirectionChanged(boolean left, int position) {

            }

        });


        playStateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback();
            }
        });
        // The edit button deletes only while drag-editing; the delete button below removes
        // whatever item is selected.
        editButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                requestDeleteSelected();
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handleAddButtonClick();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                deleteSelectedEffect();
            }
        });
        // bGoneMenu hides the back and confirm buttons and the title, but their click listeners
        // are still attached below.
        if (bGoneMenu) {
            $(R.id.btnLeft).setVisibility(View.GONE);
            $(R.id.btnRight).setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        }
        $(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Cancel always shows the discard dialog, whether or not anything changed.
        $(R.id.ivEffectCancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showCancelDialog();
            }
        });
        // Confirms the chosen catalogue entry at pendingStartTime after the head and tail checks
        // that validateAddPosition also applies.
        $(R.id.ivEffectSure).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (selectedItemIndex < 0) {
                    onToast(getString(R.string.toast_effects));
                    return;
                }
                pausePlayback();
                player.seekTo(pendingStartTime);
                int startTime = pendingStartTime;
                int headLimit = AppConfig.getInstance().getHeadDuration();

                // Example with head 1000, tail 2000 and duration 20000: the gap is 3010 and
                // maxStart 16990, so starts below 1000 or above 17990 are refused by these two
                // checks.
                if (startTime < headLimit) {
                    onToast(R.string.addeffects_video_head_failed);
                    return;
                }

                int headTailGap = 10 + AppConfig.getInstance().getTailDuration() + headLimit;
                int maxStart = player.getDuration() - headTailGap;

                if (startTime > headLimit + maxStart) {
                    onToast(R.string.addeffects_video_end_failed);
                    return;
                }

                // Worked example of the three start-time windows. With duration 20000, headLimit 0
                // and tailLimit 0, the gap is 10 and maxStart is 19990. min(19990 / 20, 500) is
                // 500, so this check rejects starts in (19490, 19990]: the last ms before the tail.
                if (startTime > maxStart + headLimit - Math.min(maxStart / 20, 500)) {
                    onToast(R.string.addeffects_video_between_failed);
                    return;
                }

                EffectItem2 effectItemb = effectItems.get(selectedItemIndex);

                // Dropping all handler work cancels the preview's pending MESSAGE_PROGRESS, a
                // still-queued progressUpdater and any other delayed message.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                if (!timeTitle.equals(effectItemb.getType())) {
                    if (EffectCache.getInstance().idOf(effectItemb.getId()) != 0) {
                        // Positive durations go through addSortEffect, which only adds entries
                        // whose type is a freeze-frame name, and the strip's scenes are refreshed
                        // a second later; zero durations become ordinary segments through
                        // addVideoEffect.
                        if (effectItemb.getDuration() > 0) {
                            addSortEffect(effectItemb);
                            handler.removeMessages(MESSAGE_SCENE_UPDATE);
                            handler.sendEmptyMessageDelayed(MESSAGE_SCENE_UPDATE, 1000);
                        } else {
                            addVideoEffect(effectItemb);
                        }
                    } else {
                        onToast(getString(R.string.dialog_download_ing));
                    }
                }
                player.seekTo(pendingStartTime);

            }
        });
        $(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With an edit pending it is finished; otherwise the host clears effects and the
                // player seeks to its own current position.
                if (pendingEffect != null) {
                    completeEdit();
                } else {
                    effectEditor.onClear();
                    player.seekTo(player.getCurrentPosition());
                }
            }
        });

        totalDurationText.setText(TimeFormatter.format(player.getDuration(), true, true));
        fastStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.isPlaying()) {
                    player.pause();
                }

                // Jumps to 50 in player time rather than 0; it moves the strip and updates the
                // labels but does not call seekTo itself.
                int pixel = timeToPixel(50);

                scrollTimelineTo(pixel);

                applyDurationAndScroll(50, false);
            }
        });


        fastEndButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.isPlaying()) {
                    player.pause();
                }
                // Target is totalDuration - 50, so it follows freeze-frame changes to the length.
                int pixel = timeToPixel((long) (totalDuration - 50));
                scrollTimelineTo(pixel);

                applyDurationAndScroll(totalDuration - 50, false);
            }
        });
    }

    /**
     * Registers the player listener, lays out the strip, builds the handler, resets placed effects
     * and starts loading the catalogue. The loader hands results to the handler, the catalogue
     * adapter previews taps through addFilterAtPlayhead, and the placed-effect adapter puts a
     * tapped item into edit mode. Without a player the edit is cancelled instead.
     */
    private void setupEffects() {
        if (player != null) {
            player.addPlayerListener(playerListener);
            totalDuration = player.getDuration();
            updateTimelineLayout();
            initHandler();
            resetTimelineEffects();
            rebuildTimelineEffects();
            thumbLines.setEnableAnim(false);
            // Of these callbacks only onItemsLoaded and onSortModelsLoaded act; loaded items are
            // forwarded as MESSAGE_SORT_LOADED so they are applied on the handler's thread.
            sortLoader = new RemoteResourceLoader(new RemoteResourceLoader.ResourceListCallback() {
                @Override
                public void onItemsLoaded(List items, String cacheKey) {
                    DialogUtils.dismissLoading();
                    if (handler != null) {
                        handler.removeMessages(MESSAGE_SORT_LOADED);
                        handler.obtainMessage(MESSAGE_SORT_LOADED, items).sendToTarget();
                    }
                }

                @Override
                public void onFailed() {
                    DialogUtils.dismissLoading();
                }

                @Override
                public void onLoaded(List sortModels) {

                }

                @Override
                public void onSortModelsLoaded(ArrayList<ISortApi> sortModels) {
                    // Only the first category whose name or id marks it as freeze frame is loaded;
                    // the rest are ignored.
                    if (sortModels != null && sortModels.size() > 0) {
                        for (int i = 0; i < sortModels.size(); i++) {
                            ISortApi sort = sortModels.get(i);
                            if (EffectListAdapter.isFreezeFrameName(sort.getName()) || EffectListAdapter.isFreezeFrameId(sort.getId())) {
                                sortLoader.loadEffects(sort.getId(), sort.getName());
                                break;
                            }
                        }
                    }
                }
            }, typeUrl, url, "specialeffects");
            sortAdapter = new EffectListAdapter(getContext());
            sortRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

            sortRecycler.setAdapter(sortAdapter);
            sortAdapter.setEnableRepeatClick(true);
            sortAdapter.setCallback(new EffectListAdapter.EffectCallback() {
                @Override
                public void onEffectSelected(int index, String name) {
                    // Tapping the same entry again toggles it off: an empty list clears the
                    // preview, playback resumes and no entry stays chosen.
                    String key = name + index;

                    if (TextUtils.equals(key, selectedEffectKey)) {
                        selectedEffectKey = "";
                        sortAdapter.clearChecked();
                        barListener.removeEffects(new ArrayList<EffectInfo>());
                        paused = false;
                        player.start();
                        selectedItemIndex = -1;

                    } else {
                        selectedItemIndex = index;
                        selectedEffectName = name;
                        selectedEffectKey = key;
                        addFilterAtPlayhead();

                    }
                }

                @Override
                public VirtualVideoView getPreviewView() {
                    return barListener.getVideoView();
                }

                @Override
                public VirtualVideo getVideoEngine() {
                    return barListener.getVirtualVideo();
                }
            });// 加载
            sortLoader.loadSorts();

            effectAdapter = new EffectAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

            effectRecycler.setLayoutManager(layoutManager);
            effectRecycler.setAdapter(effectAdapter);
            // Scrolling the placed-effect list maps to a time; it seeks only while paused, so list
            // movement caused by playback does not feed back into a seek, and it passes fromClick
            // true so the list is not scrolled again.
            progressHelper = new ScrollProgressHandler(effectRecycler, layoutManager, effectAdapter, new ScrollProgressHandler.OnProgressListener() {
                @Override
                public void onProgress(int progress) {
                    if (paused) {
                        if (player != null) {
                            player.seekTo(progress);
                        }
                        updateTimelineTime(progress, true);
                    }
                }
            });
            progressHelper.attach();


            effectAdapter.setOnItemClickListener(new IndexedCallback<EffectInfo>() {
                @Override
                public void onItemChanged(int index, EffectInfo item) {
                    // A tapped placed item enters edit mode 1 with playback paused. If the
                    // playhead lies outside the item it moves 10 inside the nearer edge, e.g. an
                    // item from 2000 to 5000 in player time with the playhead at 1000 seeks to
                    // 2010, so later lookups by time find this item.
                    selectedIndex = index;

                    editing = false;
                    setLayoutMode(1);
                    pausePlayback();
                    selectedEffectHash = item.hashCode();
                    int time = player.getCurrentPosition();
                    if (TimeUtils.toMillis(item.getStartTime()) > time) {
                        int seekTime = TimeUtils.toMillis(item.getStartTime()) + 10;
                        player.seekTo(seekTime);

                        updateProgressAndSelect(seekTime);
                    } else if (TimeUtils.toMillis(item.getEndTime()) < time) {
                        int seekTime = TimeUtils.toMillis(item.getEndTime()) - 10;
                        player.seekTo(seekTime);

                        updateProgressAndSelect(seekTime);
                    }

                    EffectsTag pendingTag = (EffectsTag) item.getTag();

                    int color = pendingTag.getNId();
                    // The tag's nId is used both as the strip id to highlight and as the last
                    // argument of the pending segment.
                    pendingEffect = new EffectSegment(item.getFilterId(),
                            item.getStartTime(), item.getEndTime(), 0, color);
                    updateMoveMode(item, pendingTag);
                    if ("转场".equals(pendingTag.getEffectType())) {
                        thumbLines.setNeedOverall(true);
                    }
                    thumbLines.selectSub(color);
                    thumbLines.setEditingId(pendingTag.getNId());

                    updateMoveMode(item, pendingTag);
                }
            });
            pausePlayback();

            // Opening straight into the effect list needs an empty timeline and no freeze frames,
            // and never happens after disableAddFeature.
            if (addEnabled) {
                addAllowed = timelineEffects.size() <= 0 && subtitleEffects.size() <= 0;
            } else {
                addAllowed = false;
            }
            // Deferred with post so the strip is positioned after the current setup pass.
            timelineScroll.post(new Runnable() {
                @Override
                public void run() {
                    updateTimelineTime(player.getCurrentPosition(), false);
                }
            });
        } else {
            needsRefresh = false;
            effectEditor.onCancel();
        }
    }

    /**
     * Reconciles the loaded catalogue with EffectRepository and EffectCache. An item is updated
     * only if the repository has its id with a min duration at least as large; a cached filter id
     * then wins and brings color and duration from the cached item, while an uncached item is
     * downloaded and cached if that succeeds. Unmatched items are kept as they are; the result is
     * saved and a list refresh is queued.
     */
    private void refreshEffectItems() {
        List<EffectItem2> effectList = EffectRepository.getInstance().getItems();
        List<EffectItem2> tmpItems = new ArrayList<>();
        for (int i = 0; i < effectItems.size(); i++) {
            EffectItem2 effect = effectItems.get(i);
            EffectItem2 dataEffect = findEffectItem(effectList, effect.getId());
            if (dataEffect != null && effect.getMinDuration() <= dataEffect.getMinDuration()) {
                effect.setFilterId(dataEffect.getFilterId());
                int filterId = EffectCache.getInstance().idOf(effect.getId());
                if (filterId != 0) {
                    effect.setFilterId(filterId);
                    EffectItem2 info = EffectCache.getInstance().itemById(filterId);
                    if (info != null) {
                        effect.setColor(info.getColor());
                        effect.setDuration(info.getDuration());
                    }
                } else {
                    // On success the item's filter id is recorded in the cache under its catalogue
                    // id.
                    boolean downloaded = EffectCache.getInstance().download(getContext(), effect, barListener.getVideoView(), null);
                    if (downloaded) {
                        EffectCache.getInstance().put(effect.getId(), effect.getFilterId());
                    }
                }
            }
            tmpItems.add(effect);
        }
        EffectCache.getInstance().saveAll(tmpItems);
        handler.removeMessages(MESSAGE_LIST_REFRESH);
        handler.sendEmptyMessage(MESSAGE_LIST_REFRESH);
    }

    /**
     * Starts each view with no segments and a fresh empty timelineEffects, and makes
     * originalEffects match it, so an unchanged back press needs no dialog.
     */
    private void resetTimelineEffects() {
        effectSegments.clear();
        timelineEffects = new ArrayList<>();
        originalEffects.clear();
        originalEffects.addAll(timelineEffects);
    }

    /**
     * Turns each EffectInfo whose filter id is not -1 and whose tag is an EffectsTag into a
     * segment appended to effectSegments. A range of 0 to 0 becomes 0 to the whole length through
     * TimeUtils.toSeconds(totalDuration), and a filter id with no cached item gets a fixed
     * fallback color.
     */
    private void rebuildTimelineEffects() {
        for (EffectInfo info : timelineEffects) {
            float startTime = info.getStartTime();
            float endTime = info.getEndTime();
            if (info.getFilterId() != -1) {
                EffectItem2 effect = EffectCache.getInstance().itemById(info.getFilterId());
                int color = effect != null ? effect.getColor() : 0xFFFF0000;
                Object tag = info.getTag();
                if (tag instanceof EffectsTag) {
                    EffectsTag pendingTag = (EffectsTag) tag;
                    EffectSegment segment;
                    if (startTime == endTime && startTime == 0) {
                        segment = new EffectSegment(info.getFilterId(), startTime, TimeUtils.toSeconds(totalDuration), color, pendingTag.getNId());
                    } else {
                        segment = new EffectSegment(info.getFilterId(), startTime, endTime, color, pendingTag.getNId());
                    }
                    segment.setName(pendingTag.getName());
                    segment.setTypeName(pendingTag.getEffectType());
                    segment.setEffectType(info.getEffectType());
                    effectSegments.add(segment);
                }
            }
        }
    }

    private void initHandler() {
        // Bound to the looper of the thread that runs setupEffects; every case returns false.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MESSAGE_SORT_LOADED:
                        if (sortAdapter != null) {
                            // The loader's list becomes the catalogue as is; a null or empty list
                            // leaves the adapter untouched.
                            effectItems = (ArrayList<EffectItem2>) msg.obj;
                            if (effectItems != null && effectItems.size() > 0) {
                                refreshEffectItems();
                            }
                        }

                        break;
                    case MESSAGE_LIST_REFRESH:
                        // Shows the reconciled catalogue with nothing checked and resets
                        // selectedIndex.
                        sortAdapter.setItems(effectItems, -1);
                        sortRecycler.scrollToPosition(0);
                        selectedIndex = -1;
                        break;
                    case MESSAGE_PROGRESS:
                        // Ends a preview started by addFilterAtPlayhead.
                        pausePlayback();
                        break;
                    case MESSAGE_CLEAR_FREEZE:
                        // After a freeze frame is deleted, each segment starting after its end
                        // moves a fixed 3 earlier, e.g. 10 to 12 becomes 7 to 9; the lists are
                        // resynced and pushed after each shift.
                        if (lastEffectEndTime > -1) {
                            for (int i = 0; i < effectSegments.size(); i++) {
                                if (lastEffectEndTime < effectSegments.get(i).getStartTime()) {
                                    EffectSegment temp = effectSegments.get(i);
                                    float start = temp.getStartTime() - 3;
                                    float end = temp.getEndTime() - 3;
                                    temp.setStartTime(start);
                                    temp.setEndTime(end);
                                    syncTimelineEffects(false);
                                    barListener.removeEffects(timelineEffects);
                                }
                            }
                        }

                        pendingEffect = null;
                        resetAfterEdit();
                        break;
                    case MESSAGE_SCENE_UPDATE:
                        // Refreshes the strip's scene thumbnails after a freeze-frame change;
                        // thumbnails are reloaded only when isSmallFunction is set.
                        thumbLines.setSceneList(sceneProvider.getScenes());
                        if (isSmallFunction)
                            thumbLines.reloadThumbs();
                        thumbLines.postInvalidate();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Sizes the strip so both ends can reach the screen centre: half the screen width, less the
     * strip padding, is the left and right margin. Example: a 1080 px screen with padding 20 gives
     * margins of 520 on each side and a width of the line plus 40. A player duration of 0 keeps
     * the previous totalDuration.
     */
    private void updateTimelineLayout() {
        int halfWidth = CoreUtils.getMetrics().widthPixels / 2;
        timelineScroll.setHalfParentWidth(halfWidth);

        totalDuration = player.getDuration() == 0 ? this.totalDuration : player.getDuration();
        int[] dimension = this.thumbLines.layoutThumbs(this.totalDuration, timelineScroll.getHalfParentWidth());

        timelineScroll.setLineWidth(dimension[0]);
        timelineScroll.setDuration(this.totalDuration);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimension[0] + this.thumbLines.getpadding() * 2,
                dimension[1]);
        layoutParams.setMargins(timelineScroll.getHalfParentWidth() - this.thumbLines.getpadding(),
                0, halfWidth - this.thumbLines.getpadding(), 0);
        this.thumbLines.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(layoutParams.width + layoutParams.leftMargin
                + layoutParams.rightMargin, layoutParams.height);
        params.setMargins(0, 0, 0, 0);
        thumbLines.setSceneList(sceneProvider.getScenes());
        if (isSmallFunction) {
            this.thumbLines.reloadThumbs();
        }
    }

    private void refreshEffectListAdapter() {
        // 默认选择项刷新
        refreshEffectAdapter(-1);
    }

    /**
     * Feeds the adapter timeline effects followed by freeze frames, so positions past the segment
     * count refer to subtitleEffects; position is passed on as the item to select.
     */
    private void refreshEffectAdapter(int position) {
        ArrayList<EffectInfo> pendingList = new ArrayList<>();
        pendingList.addAll(timelineEffects);
        pendingList.addAll(subtitleEffects);

        effectAdapter.setItems(pendingList, position);
    }

    /**
     * The button's label decides the action: the R.string.right label finishes the edit, while the
     * R.string.add label records the playhead as the add start (at least 1, so addFilterAtPlayhead
     * does not read it as unset) and opens the effect list.
     */
    private void handleAddButtonClick() {
        String addString = addButton.getText().toString();
        if (addString.equals(getString(R.string.right))) {
            completeEdit();
        } else if (addString.equals(getString(R.string.add))) {
            pausePlayback();
            pendingStartTime = player.getCurrentPosition();
            pendingStartTime = Math.max(pendingStartTime, 1);
            setLayoutMode(2);
            sortAdapter.clearChecked();
        }
    }

    /**
     * Confirm re-enters the activity's back handling; cancel only closes the dialog.
     */
    private void showCancelDialog() {
        DialogUtils.createAlertDialog(mContext,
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
                        getActivity().onBackPressed();
                    }
                }, false, null).show();
    }

    /**
     * Only while drag-editing; it targets the last segment in effectSegments.
     */
    private void requestDeleteSelected() {
        if (pendingEffect != null && editing) {
            selectedIndex = effectSegments.size() - 1;
            deleteSelectedEffect();
        }
    }

    /**
     * Removes the placed item at selectedIndex. A segment with the same tag nId is removed from
     * the strip and the host at once. Otherwise the freeze frames are searched: the host gets the
     * frame's midpoint (e.g. 4 to 7 gives 5.5), totalDuration shrinks by its length, and
     * MESSAGE_CLEAR_FREEZE finishes the clean-up 100 ms later.
     */
    private void deleteSelectedEffect() {
        // Bounds cover both parts of the adapter list: segments, then freeze frames.
        if (selectedIndex < 0 || selectedIndex >= (effectSegments.size() + subtitleEffects.size())) {
            return;
        }
        EffectInfo epInfo = effectAdapter.getItem(selectedIndex);
        // 删除数据和时间轴
        int index = ((EffectsTag) epInfo.getTag()).getNId();
        EffectSegment removedItem = null;
        for (int i = 0; i < effectSegments.size(); i++) {
            if (index == effectSegments.get(i).getNId()) {
                removedItem = effectSegments.remove(i);
                lastEffectEndTime = -1;
                syncTimelineEffects(false);
                effectEditor.onEffectsUpdated(timelineEffects);
                break;
            }
        }

        if (removedItem != null) {
            thumbLines.removeSub(removedItem.getNId());
            pendingEffect = null;

            resetAfterEdit();
        } else {
            lastEffectEndTime = -1;
            for (int i = 0; i < subtitleEffects.size(); i++) {
                EffectInfo effect = subtitleEffects.get(i);
                EffectsTag tag = (EffectsTag) effect.getTag();
                if (index == tag.getNId()) {
                    effect = subtitleEffects.remove(i);
                    pendingChange = true;
                    subtitleCallback.onSubtitleRemoved((effect.getStartTime() + effect.getEndTime()) / 2);
                    lastEffectEndTime = effect.getEndTime();
                    // Mirrors the growth applied in addSortEffect.
                    totalDuration -= TimeUtils.toMillis(effect.getEndTime() - effect.getStartTime());
                    if (effect.getTag() != null) {
                        thumbLines.removeSub(((EffectsTag) effect.getTag()).getNId());

                    }
                    break;
                }
            }
            handler.removeMessages(MESSAGE_CLEAR_FREEZE);
            handler.sendEmptyMessageDelayed(MESSAGE_CLEAR_FREEZE, 100);
        }
    }

    /**
     * Also disables delete, since nothing is selected.
     */
    private void clearSelection() {
        thumbLines.setShowCurrentFalse();
        effectAdapter.select(-1);
        deleteButton.setEnabled(false);
    }

    /**
     * Selects the placed item covering the strip's current progress, passing that item's own tag
     * index as the hint.
     */
    private void updateSelectionFromPlayhead() {
        int progress = timelineScroll.getProgress();
        List<EffectInfo> effects = effectAdapter.getItems();
        EffectInfo target = TimeUtils.findEffectAt(effects, progress, -1);
        int index = -1;
        if (target != null) {
            index = ((EffectsTag) target.getTag()).getIndex();
        }
        refreshEffectAdapter(index);
        applySelectionAt(progress, index);
    }

    /**
     * Called on completion: the strip scrolls to its full width and the label shows the total
     * duration.
     */
    private void refreshPlayStateUi() {
        scrollTimelineTo((int) thumbLines.getThumbWidth());
        updateDurationView(totalDuration);
        playStateButton.setImageResource(R.drawable.edit_music_play);
    }

    private void pausePlayback() {
        paused = true;
        player.pause();
        onPlayerPauseUI();
    }


    private void togglePlayback() {
        if (player.isPlaying()) {
            pausePlayback();
        } else {
            startPlayback();
        }
    }

    /**
     * Mode 0 shows the menu with the add label; 1 shows it in edit state with delete enabled and
     * the right label; 2 opens the effect list; 3 hides the toolbar. Every mode except 0 disables
     * the host bar.
     */
    private void setLayoutMode(int mode) {
        if (mode == 0) {// 添加模式
            if (mBarCallBack != null) {
                mBarCallBack.onEnabledChanged(true);
            }

            editButton.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
            deleteButton.setEnabled(false);
            toolBar.setVisibility(View.VISIBLE);
            menuLayout.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.GONE);
            addButton.setText(getText(R.string.add));

            selectedEffectName = null;
            hideTitleWhenEffects();
        } else if (mode == 1) {// 编辑模式
            if (mBarCallBack != null) {
                mBarCallBack.onEnabledChanged(false);
            }
            editButton.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
            deleteButton.setEnabled(true);
            toolBar.setVisibility(View.VISIBLE);
            menuLayout.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.GONE);
            addButton.setText(getText(R.string.right));

            hideTitleWhenEffects();
        } else if (mode == 2) {// 特效列表模式
            if (mBarCallBack != null) {
                mBarCallBack.onEnabledChanged(false);
            }
            // An invalid add position leaves the panels as they are, after the host bar was
            // disabled and a toast shown.
            if (!validateAddPosition(pendingStartTime, true)) {
                return;
            }

            editButton.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.VISIBLE);
            deleteButton.setEnabled(false);
            toolBar.setVisibility(View.VISIBLE);
            menuLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.VISIBLE);
            addButton.setText(getText(R.string.right));
        } else if (mode == 3) { // 清空模式
            if (mBarCallBack != null) {
                mBarCallBack.onEnabledChanged(false);
            }

            editButton.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.VISIBLE);
            deleteButton.setEnabled(false);
            toolBar.setVisibility(View.INVISIBLE);
            menuLayout.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.GONE);
            addButton.setText(getText(R.string.right));

            hideTitleWhenEffects();
        }
    }

    /**
     * While drag-editing, the pending item's strip range is stretched to end at time, except when
     * time is 0.
     */
    private void updateTimelineTime(int time, boolean fromClick) {
        if (pendingEffect != null && editing && time != 0) {
            thumbLines.updateSubTime(pendingEffect.getNId(),
                    TimeUtils.toMillis(pendingEffect.getStartTime()),
                    time);
        }
        int pixel = timeToPixel(time);
        scrollTimelineTo(pixel);

        applyDurationAndScroll(time, fromClick);
    }

    /**
     * True when the button reads add and time is outside the allowed window; validateAddPosition
     * also clears addAllowed as a side effect.
     */
    private boolean isAddAvailable(int time) {
        return getString(R.string.add).equals(addButton.getText().toString().trim()) && !validateAddPosition(time, false);
    }

    /**
     * Only hides; the title is not shown again if the lists become empty.
     */
    private void hideTitleWhenEffects() {
        if (this.timelineEffects.size() > 0 || this.subtitleEffects.size() > 0) {
            titleView.setVisibility(View.GONE);
        }
    }

    private void applyDurationAndScroll(int clock, boolean fromClick) {
        if (clock < 0) {
            clock = 0;
        }
        addProgressText.setText(TimeFormatter.format(clock, true, true));
        thumbLines.setDuration(clock);
        // fromClick skips the scroll but still records the position, so a later non-click call
        // scrolls only if the position changes again.
        int position = effectAdapter.positionForTime(clock);
        if (position != lastListPosition) {
            if (!fromClick) {
                scrollToPosition(position, effectRecycler);
            }
            lastListPosition = position;
        }
    }

    /**
     * Enables the add button unless it reads add at a forbidden time, then finds the placed item
     * at time with index as a hint. A newly found item is selected in the list and on the strip
     * with its move rules applied; an item with the stored hash skips that work; no item clears
     * the selection.
     */
    private void applySelectionAt(int time, int index) {
        if (updatingLock) {
            return;
        }

        boolean enabled = !isAddAvailable(time);
        addButton.setEnabled(enabled);

        EffectInfo target = TimeUtils.findEffectAt(effectAdapter.getItems(), time, index);

        if (target != null) {
            if (target.hashCode() != selectedEffectHash) {
                effectAdapter.select(target);
                EffectsTag tag = (EffectsTag) target.getTag();
                selectedIndex = tag.getIndex();
                thumbLines.setEditingId(tag.getNId());

                updateMoveMode(target, tag);

                selectedEffectHash = target.hashCode();
            }
            deleteButton.setEnabled(true);
        } else {
            selectedEffectHash = -1;
            selectedIndex = -1;
            clearSelection();
        }
    }

    /**
     * 在特效列表中查找当前选中特效的位置
     *
     * @return 列表位置，未找到时为 -1
     */
    private int findSelectedEffectIndex() {
        int length = effectAdapter.getItems().size();
        for (int index = 0; index < length; index++) {
            EffectInfo item = effectAdapter.getItems().get(index);
            if (item.hashCode() == selectedEffectHash) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Scales time by thumb width over totalDuration, e.g. width 2000, total 10000 and time 2500
     * give 500; totalDuration must be non-zero.
     */
    private int timeToPixel(long time) {
        return (int) (time * (thumbLines.getThumbWidth() / totalDuration));
    }

    /**
     * Rebuilds timelineEffects from effectSegments with new EffectInfo objects and tags, keeping
     * the two lists aligned.
     */
    private void syncTimelineEffects(boolean clearBar) {
        timelineEffects.clear();
        for (EffectSegment segment : effectSegments) {
            EffectInfo effect = new EffectInfo();
            effect.setEffectType(segment.getEffectType());
            effect.setFilterId(segment.getFilterId());
            effect.setTag(new EffectsTag("", segment.getName(), segment.getTypeName(), segment.getNId()));
            effect.setTimelineRange(segment.getStartTime(), segment.getEndTime());
            timelineEffects.add(effect);
        }
    }

    private void updateProgressAndSelect(int position) {
        updateTimelineTime(position, false);
        updateEffectSelection(position);
    }

    private void updateDurationView(int duration) {
        applyDurationAndScroll(duration, false);
    }

    /**
     * Uses the remembered selection as the lookup hint.
     */
    private void updateEffectSelection(int position) {
        applySelectionAt(position, findSelectedEffectIndex());
    }

    private void scrollTimelineTo(int pixel) {
        timelineScroll.appScrollTo(pixel, false);
    }

    /**
     * Allowed window in player time runs from the head duration up to maxStart + head -
     * min(maxStart / 20, 500), with maxStart = duration - (10 + tail + head). With duration 20000,
     * head 1000 and tail 2000 that is 1000 to 17490. A failure clears addAllowed and toasts only
     * when asked.
     */
    private boolean validateAddPosition(int time, boolean toast) {
        int playTime = Math.max(0, time);
        int headLimit = AppConfig.getInstance().getHeadDuration();
        if (playTime < headLimit) {
            if (toast) {
                onToast(R.string.addeffects_video_head_failed);
            }
            addAllowed = false;
            return false;
        } else {

            int headTailGap = 10 + AppConfig.getInstance().getTailDuration() + headLimit;
            int maxStart = player.getDuration() - headTailGap;
            if (playTime > headLimit + maxStart) {
                if (toast) {
                    onToast(R.string.addeffects_video_end_failed);
                }
                addAllowed = false;
                return false;
            } else if (playTime > maxStart + headLimit - Math.min(maxStart / 20, 500)) {
                if (toast) {
                    onToast(R.string.addeffects_video_between_failed);
                }
                addAllowed = false;
                return false;
            }
        }
        return true;
    }

    /**
     * Slow, repeat, reverse, 定格 and 转场 items get setMoveItem(false), others true;
     * setNeedOverall(true) is set either way.
     */
    private void updateMoveMode(EffectInfo target, EffectsTag tag) {
        if (target.getEffectType() == EffectType.SLOW
                || target.getEffectType() == EffectType.REPEAT
                || target.getEffectType() == EffectType.REVERSE
                || "定格".equals(tag.getEffectType())
                || "转场".equals(tag.getEffectType())) {
            thumbLines.setMoveItem(false);
            thumbLines.setNeedOverall(true);
        } else {
            thumbLines.setMoveItem(true);
            thumbLines.setNeedOverall(true);
        }
    }

    /**
     * Index in timelineEffects, not in the adapter list, so freeze frames are never found here.
     */
    private int findIndexByNId(int nId) {
        for (int index = 0, size = timelineEffects.size(); index < size; index++) {
            EffectInfo effect = timelineEffects.get(index);
            EffectsTag tag = (EffectsTag) effect.getTag();
            if (tag.getNId() == nId) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Linear search by id; a null list returns null, and each item must have a non-null id.
     */
    private EffectItem2 findEffectItem(List<EffectItem2> effects, String id) {
        if (effects != null) {
            int count = effects.size();
            for (int index = 0; index < count; index++) {
                EffectItem2 effect = effects.get(index);
                if (effect.getId().equals(id)) {
                    return effect;
                }
            }
        }
        return null;
    }

    /**
     * Compares element by element with equals, so the same entries in another order count as
     * changed.
     */
    private boolean isSameEffectList(ArrayList<EffectInfo> src, ArrayList<EffectInfo> target) {
        if (src.size() != target.size()) {
            return false;
        }
        for (int i = 0; i < src.size(); i++) {
            if (!src.get(i).equals(target.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces the contents in place, keeping the same list object; null or empty input just
     * clears it.
     */
    public void setSubtitleEffects(ArrayList<EffectInfo> subtitleEffectDataList) {
        subtitleEffects.clear();
        if (subtitleEffectDataList != null && subtitleEffectDataList.size() > 0) {
            subtitleEffects.addAll(subtitleEffectDataList);
        }
    }


    /**
     * Adds a freeze frame at the playhead if the type is a freeze-frame name. The start must not
     * lie strictly inside an existing freeze frame (with one at 4 to 7, a start of 5 is refused
     * but 7 is allowed), an entry name must be chosen, and subtitleCallback must approve. On
     * success totalDuration grows by the duration and the strip and list are redrawn; other types
     * only return to mode 0.
     */
    private void addSortEffect(EffectItem2 effect) {
        float startTime = TimeUtils.toSeconds(player.getCurrentPosition());
        float maxValue = TimeUtils.toSeconds(player.getDuration());
        if (startTime >= maxValue) {
            startTime = 0;
        }

        if (effect.getDuration() == 0) {
            effect.setDuration(3);
        }
        float endTime = startTime + effect.getDuration();
        boolean beInCurrent = false;
        if (EffectListAdapter.isFreezeFrameName(effect.getType())) {
            for (int index = 0, size = subtitleEffects.size(); index < size; index++) {
                EffectInfo effectInfo = subtitleEffects.get(index);
                if (effectInfo.getStartTime() < startTime && effectInfo.getEndTime() > startTime) {
                    beInCurrent = true;
                    break;

                }
            }
            // pendingChange is set first and cleared again on each rejection, so onPrepared relays
            // out the strip only after a real addition.
            pendingChange = true;
            if (!beInCurrent && !TextUtils.isEmpty(selectedEffectName) && subtitleCallback != null) {
                if (subtitleCallback.isSubtitleAllowed(effect, selectedEffectName)) {
                    totalDuration += TimeUtils.toMillis(effect.getDuration());

                    EffectInfo pendingSubEffectData = new EffectInfo(effect.getFilterId());
                    pendingSubEffectData.setTimelineRange(startTime, endTime);
                    pendingSubEffectData.setTag(new EffectsTag(effect.getId(), effect.getName(), effect.getType(), TimeUtils.nextId()));
                    subtitleEffects.add(pendingSubEffectData);

                    syncSubInfoToLines();
                    refreshEffectListAdapter();
                } else {
                    pendingChange = false;
                    onToast(getString(R.string.effect_dingge_error));
                }
            } else {
                pendingChange = false;
                onToast(getString(R.string.effect_dingge_error));
            }
        }


        setLayoutMode(0);
    }

    public void setSubtitleCallback(SubtitleCallback subtitleCallback) {
        this.subtitleCallback = subtitleCallback;
    }

    public void setEffectEditor(EffectChangeListener controller) {
        this.effectEditor = controller;
    }

    /**
     * Appends the effect to both effectSegments and timelineEffects with one new id used as strip
     * id and tag id, keeping them aligned. The end is clamped to the video length and a zero
     * duration becomes 3; pendingEffect is set and then cleared before returning.
     */
    private void addVideoEffect(EffectItem2 effect) {
        float startTime = TimeUtils.toSeconds(player.getCurrentPosition());
        float maxValue = TimeUtils.toSeconds(player.getDuration());

        if (effect.getDuration() == 0) {
            effect.setDuration(3);
        }
        float endTime = startTime + effect.getDuration();
        if (endTime > maxValue) {
            endTime = maxValue;
        }

        int color = TimeUtils.nextId();

        EffectSegment segment = new EffectSegment(effect.getFilterId(), startTime, endTime,
                effect.getColor(),
                color);
        segment.setTypeName(effect.getType());
        segment.setName(effect.getName());
        effectSegments.add(segment);
        pendingEffect = new EffectSegment(effect.getFilterId(), startTime, endTime, effect.getColor(), color);

        thumbLines.addSub(TimeUtils.toMillis(startTime), TimeUtils.toMillis(endTime), "", color);

        EffectInfo effectData = new EffectInfo(effect.getFilterId());
        effectData.setTimelineRange(startTime, endTime);
        effectData.setTag(new EffectsTag(effect.getId(), effect.getName(), effect.getType(), color));
        timelineEffects.add(effectData);
        refreshEffectListAdapter();

        setLayoutMode(0);
        pendingEffect = null;
    }

    /**
     * Host hooks for freeze frames: consulted before one is added and given the midpoint of one
     * that is removed.
     */
    public interface SubtitleCallback {

        boolean isSubtitleAllowed(EffectItem2 effect, String name);

        void onSubtitleRemoved(float startTime);
    }
}
