/*
 * Runs the screen where video effects are placed on a timeline and kept in step with the host
 * player. On start it reads the editor's effects into EffectSegment ranges plus one optional time
 * effect, which is held in effectState. It shows them as subs on a thumbnail line and as items in
 * a horizontal list. Edits change effectSegments, then rebuildTimelineEffects regenerates
 * timelineEffects and hands it to the editor, and refreshSubs and setTimelineItems redraw both
 * views. A main-thread Handler runs the deferred steps: catalogue results, showing items, ending
 * previews, shifting segments and reloading scenes. Player progress, timeline scrolling and
 * touches all end in seekTo plus updateProgress or seekAndSelect, so the play head, scroll offset
 * and selected effect move together.
 */
package editor.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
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
import com.dordavia.layoutmanager.WrapContentLinearLayoutManager;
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
import app.effect.list.SortAdapter;
import e.y.editor.ui.EffectEditor;
import e.y.editor.ui.IndexedCallback;
import e.y.editor.ui.PlayerHost;
import app.remote.resource.RemoteResourceLoader;
import app.progress.DragListener;
import e.y.editor.timeline.EffectItem2;
import e.y.editor.timeline.EffectSegment;
import e.y.editor.timeline.EffectState;
import app.effect.repository.EffectRepository;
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
 * Relies on BaseFragment for mContext, mRoot, TAG, the $ view lookup, onToast, mBarCallBack and
 * the flags bGoneMenu, isSmallFunction and enableScrollListener, none of which are declared here.
 */
public class EffectsFragment extends BaseFragment {
    /**
     * Bundle keys written by newInstance and read back in onAttach; the type URL is trimmed and
     * turned into null when empty.
     */
    public static final String TYPE_URL_ARG_KEY = "param_type_url";
    public static final String URL_ARG_KEY = "param_url";

    public LinearLayout menuLayout;
    public LinearLayout addLayout;
    public EffectAdapter timelineAdapter;
    public RecyclerView timelineList;
    public LinearLayout timeLayout;
    public TextView addProgressText;
    public TextView totalDurationText;
    public ImageView fastStartButton;
    public ImageView fastEndButton;
    public TimelineHorizontalScrollView timelineScroll;
    public ImageView playStateIcon;
    public ThumbNailLines thumbLines;
    public ExtButton editButton;
    public ExtButton addButton;
    public ExtButton deleteButton;
    public ExtButton copyButton;

    /**
     * True from an edit-button tap until confirm or cancel; while set, confirming replaces the
     * timeline item at editItemIndex instead of adding beside it.
     */
    public boolean isEditing = false;

    /**
     * Holds the range of every non-time effect; rebuildTimelineEffects turns this list, followed
     * by effectState, into timelineEffects, so range changes are made here first.
     */
    public ArrayList<EffectSegment> effectSegments = new ArrayList<>();

    /**
     * Taken from editor.getEffects in loadEffects and after that only cleared and refilled in
     * place, never reassigned, so the adapter and the editor calls always receive the same list
     * object.
     */
    public ArrayList<EffectInfo> timelineEffects;
    /**
     * Snapshot taken by loadFilter when add or edit is tapped; the cancel dialog's confirm button
     * copies it back into timelineEffects.
     */
    public ArrayList<EffectInfo> allEffects = new ArrayList<>();
    /**
     * Snapshot of the effects as loaded; isSameEffects compares against it to decide whether back
     * should commit changes or show the discard dialog.
     */
    public ArrayList<EffectInfo> originalEffects = new ArrayList<>();
    public RecyclerView sortList;
    public ParallaxRecyclerView dataList;
    public SortAdapter sortAdapter;
    public EffectListAdapter dataAdapter;
    public RemoteResourceLoader sortLoader;
    public String sortUrl;
    public String typeUrl;
    public Handler handler;
    public ScrollProgressHandler autoScroller;
    public EditorCallback player;
    public EffectEditor editor;
    public PlayerHost sceneProvider;
    public int videoDuration;

    /**
     * Copy of the timeline item last tapped, built with colour 0; finishPendingEffect and the
     * segment-shift message set it back to null, and several touch and play paths call
     * finishPendingEffect while it is non-null.
     */
    public EffectSegment pendingEffect;
    /**
     * Holds at most one time effect (SLOW, REPEAT or REVERSE) with its range in seconds; type NONE
     * means there is none, and rebuildTimelineEffects then adds no trailing entry.
     */
    public EffectState effectState;
    /**
     * Set on playback completion and cleared on progress or prepare, so finishPendingEffect ends a
     * segment at the full duration rather than at the last reported position.
     */
    public boolean useFullDuration = false;

    /**
     * Index of the selected timeline item, taken from its EffectsTag index; -1 means nothing is
     * selected, and delete only acts when it lies inside effectSegments.
     */
    public int selectedIndex = -1;
    /**
     * Index into effectItems of the catalogue item picked for preview; -1 means none, and confirm
     * then refuses with a toast.
     */
    public int selectedItemIndex = -1;
    public boolean hasPendingSegment = false;
    /**
     * Key of the catalogue item last previewed; picking the same key again stops the preview
     * instead of restarting it.
     */
    public String selectedKey;


    /**
     * When true, a synthetic time-effect category is appended as the last sort item, and a click
     * on the last sort position builds the slow and repeat items locally.
     */
    public boolean showSpecialItem = true;
    public ArrayList<ISortApi> sortItems = new ArrayList<>();
    public ArrayList<EffectItem2> effectItems;
    /**
     * When true, the next onPrepared call redoes the timeline layout and then clears the flag.
     */
    public boolean needRelayout = false;
    public String timeEffectName = null;
    /**
     * Last list position scrolled to by updateProgressUi, so the list is only moved when the
     * position under the play head changes.
     */
    public int lastScrollIndex;
    /**
     * Set when a catalogue item is picked and cleared on confirm or discard; while set, the cancel
     * button asks for confirmation before leaving the add layout.
     */
    public boolean isCancelling = false;


    /**
     * Message codes handled in initHandler; only MSG_LOAD_SORT carries an object, the item list,
     * and each sender removes earlier copies of its code before sending.
     */
    public final int MSG_LOAD_SORT = 1565;
    public final int MSG_SHOW_DATA = 1566;
    public final int MSG_STOP_PLAYBACK = 1567;
    public final int MSG_SHIFT_SEGMENTS = 1568;
    public final int MSG_REFRESH_SCENES = 1569;

    /**
     * Posted from onViewCreated so it runs once the views exist: it redraws the subs, then selects
     * whatever effect lies under the current play head and returns to the browsing menu. Resetting
     * selectedEffectHash to -1 forces updateSelection to select again even if the same item is
     * found.
     */
    public Runnable syncRunnable = new Runnable() {
        @Override
        public void run() {
            refreshSubs();
            pendingPosition = player.getCurrentPosition();
            selectedEffectHash = -1;
            seekAndSelect(pendingPosition);
            setMenuState(0);
        }
    };

    /**
     * When positive, onScrollEnd seeks to this position instead of the scroll progress and then
     * resets it to 0.
     */
    public int pendingSeekPosition = 0;

    /**
     * Play head captured on entering the add layout, kept at least 1 ms there, because
     * previewSelectedEffect treats 0 as unset and reads the current position instead.
     */
    public int pendingPosition;
    public boolean canAutoStart = true;
    /**
     * Start time in seconds after which segments are shifted by MSG_SHIFT_SEGMENTS; -1 turns the
     * shift off.
     */
    public float shiftStartTime = -1;
    /**
     * hashCode of the selected EffectInfo; -1 makes the next updateSelection select again even
     * when the same item is found.
     */
    public int selectedEffectHash = -1;
    /**
     * Timeline index of the item being replaced during an edit; confirm reads its nId to remove
     * the old segment and then resets this to -1.
     */
    public int editItemIndex = -1;


    /**
     * True while a thumbnail sub is being dragged; updateSelection returns at once so selection
     * does not jump during the drag.
     */
    public boolean isUiLocked = false;
    /**
     * The list scroller only seeks the player and moves the timeline while this is true;
     * startPlayer, pausePlayer and the touch listener switch it.
     */
    public boolean isPaused = true;

    /**
     * Casts the context to EffectEditor and the activity to PlayerHost, so a host lacking either
     * fails here. player stays null unless the activity is an EditorCallback, and init then stops
     * the editor and returns early. getArguments must be non-null, as newInstance ensures.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getContext();
        editor = (EffectEditor) context;
        sceneProvider = (PlayerHost) getActivity();
        if (getActivity() instanceof EditorCallback) {
            player = (EditorCallback) getActivity();
        }
        Bundle args = getArguments();
        String url = args.getString(TYPE_URL_ARG_KEY);
        typeUrl = TextUtils.isEmpty(url) ? null : url.trim();
        sortUrl = args.getString(URL_ARG_KEY);
        timeEffectName = getString(R.string.effcet_time);

    }
  /**
   * Creates the fragment with all four values in its arguments; this class reads back only the two
   * URL keys, and the boolean keys are written for other readers.
   */
  public static EffectsFragment newInstance(String typeUrl, String sortUrl,boolean GoneBottomMenu,boolean smallFunction){
      Bundle args=new Bundle();
      args.putString(TYPE_URL_ARG_KEY,typeUrl);
      args.putString(URL_ARG_KEY,sortUrl);
      args.putBoolean("param_gone_bottom_menu",GoneBottomMenu);
      args.putBoolean("Small_function",smallFunction);
      EffectsFragment fragment=new EffectsFragment();
      fragment.setArguments(args);
      return fragment;
  }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // With the flag off, the scroll listener reports the player position rather than the
        // scroll progress until the first onScrollEnd switches it back on.
        enableScrollListener = false;
        selectedEffectHash = 0;
        mRoot = inflater.inflate(R.layout.fragment_effects, container, false);
        TAG = "EffectsFragment";
        // Views must be bound before init, which attaches adapters to them, lays out the thumbnail
        // line and reads the player.
        initView();
        init();
        return mRoot;
    }

    private void initView() {
        menuLayout = (LinearLayout) $(R.id.ll_menu);
        addLayout = (LinearLayout) $(R.id.ll_add);
        timelineList = (RecyclerView) $(R.id.recyclerView);
        timeLayout = (LinearLayout) $(R.id.llTime);
        addProgressText = (TextView) $(R.id.tvAddProgress);
        totalDurationText = (TextView) $(R.id.tv_total_duration);
        fastStartButton = (ImageView) $(R.id.btn_fast_start);
        fastEndButton = (ImageView) $(R.id.btn_fast_end);
        timelineScroll = (TimelineHorizontalScrollView) $(R.id.priview_subtitle_line);
        thumbLines = (ThumbNailLines) $(R.id.subline_view);
        playStateIcon = (ImageView) $(R.id.ivPlayerState);
        editButton = (ExtButton) $(R.id.btn_edit_item);
        addButton = (ExtButton) $(R.id.btn_add_item);

        // setCompoundDrawables draws the drawable inside its current bounds, so the bounds are set
        // to its minimum size first; without them the icon would have empty bounds.
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_effect);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        addButton.setCompoundDrawables(null, drawable, null, null);
        deleteButton = (ExtButton) $(R.id.btn_del_item);
        copyButton = (ExtButton) $(R.id.btn_copy_item);
        // The copy button is disabled here and nothing in this class enables it or sets a click
        // listener on it.
        copyButton.setEnabled(false);
        sortList = (RecyclerView) $(R.id.rv_sort);
        dataList = (ParallaxRecyclerView) $(R.id.rv_data);
        // Both listeners are removed again in onDestroyView.
        timelineScroll.addScrollListener(seekBarListener);
        timelineScroll.setViewTouchListener(touchListener);
        thumbLines.setScrollView(timelineScroll);
        thumbLines.setCantouch(true);
        thumbLines.setMoveItem(true);
        thumbLines.setEnableRepeat(true);
        thumbLines.setNeedOverall(true);
        // The listener's fields carry the last dragged range and sub id from onMove to onTouchUp,
        // where they are written into the matching segment.
        thumbLines.setSubtitleThumbNailListener(new DragListener() {
            boolean isTouching = false;
            int previousStart;
            int currentStart;
            int currentEnd;
            int thumbIndex;
            boolean hasMoved;

            @Override
            public void onMove(int index, int start, int end) {
                timeLayout.setVisibility(View.GONE);
                previousStart = currentStart;
                currentStart = start;
                currentEnd = end;
                hasMoved = false;
                thumbIndex = index;
                if (player != null) {
                    isUiLocked = true;
                    // neither handle is pressed: the whole item is dragged
                    if (thumbLines.getPressedThumb() != 2 && thumbLines.getPressedThumb() != 1) {
                        hasMoved = true;
                    }
                    // Seeking to the scroll progress keeps the preview frame under the centre line
                    // while the sub moves.
                    int currentProgress = timelineScroll.getProgress();
                    player.seekTo(currentProgress);
                    updateProgress(currentProgress);
                }
                if (hasMoved) {
                    if (start > previousStart) {
                        $(R.id.arrow_left).setVisibility(View.GONE);
                        $(R.id.arrow_right).setVisibility(View.VISIBLE);
                    } else if (start < previousStart) {
                        $(R.id.arrow_left).setVisibility(View.VISIBLE);
                        $(R.id.arrow_right).setVisibility(View.GONE);
                    }


                }
            }

            @Override
            public void onTouchDown() {
                pausePlayer();
            }

            // Writes the dragged range back as seconds into the segment with the same nId,
            // rebuilds timelineEffects and hands it to the editor. If the play head then falls
            // outside the new range, nothing is selected: a segment moved to 2.0–5.0 s with the
            // play head at 6000 ms gives 6.0 > 5.0 and clears the selection.
            @Override
            public void onTouchUp() {
                timeLayout.setVisibility(View.VISIBLE);
                isUiLocked = false;
                if (hasMoved) {
                    player.seekTo(timelineScroll.getProgress());
                    $(R.id.arrow_left).setVisibility(View.GONE);
                    $(R.id.arrow_right).setVisibility(View.GONE);
                }
                isUiLocked = false;
                // The index is found in timelineEffects but used in effectSegments;
                // rebuildTimelineEffects writes the segments first and in the same order, which
                // keeps the two lists aligned once it has run.
                int position = findEffectIndex(thumbIndex);

                int seekTime = player.getCurrentPosition();
                if (position >= 0) {
                    EffectSegment segment = effectSegments.get(position);
                    if (segment != null) {
                        segment.setStartTime(TimeUtils.toSeconds(currentStart));
                        segment.setEndTime(TimeUtils.toSeconds(currentEnd));
                        effectSegments.set(position, segment);
                        rebuildTimelineEffects();
                        editor.removeEffects(timelineEffects);
                        float time = MiscUtils.ms2s(seekTime);
                        if (segment.getStartTime() > time || time > segment.getEndTime()) {
                            position = -1;
                        }
                    }
                }
                setTimelineItems(position);
                thumbIndex = 0;
                isTouching = false;

                if (position >= 0) {
                    updateSelection(seekTime, position);
                } else {
                    clearSelection();
                }
            }

            @Override
            public void onDirectionChanged(boolean isLeft, int itemIndex) {

            }
        });
        playStateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayer();
            }
        });

        // Snapshots the current effects, remembers which timeline item will be replaced, pauses,
        // and opens the add layout at the play head, at least 1 ms. setMenuState stays on the menu
        // when the position fails checkAddPosition.
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFilter();
                editItemIndex = selectedIndex;
                isEditing = true;
                selectedEffectHash = -1;
                pausePlayer();
                pendingPosition = player.getCurrentPosition();
                pendingPosition = Math.max(pendingPosition, 1);
                setMenuState(2);
                dataAdapter.clearChecked();
            }
        });
        // onAddClick chooses its action from the button's current label.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFilter();
                onAddClick();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelectedEffect();
            }
        });

        // Hides the side buttons but still wires their listeners below, so they work again if
        // shown later.
        if (bGoneMenu) {
            $(R.id.btnLeft).setVisibility(View.GONE);
            $(R.id.btnRight).setVisibility(View.GONE);

        }
        $(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // With a previewed catalogue item, the dialog lets the user discard everything since add
        // or edit was tapped; otherwise the layouts swap back and the bar is re-enabled.
        $(R.id.ivEffectCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pausePlayer();
                if (isCancelling) {
                    showCancelDialog();
                } else {
                    addLayout.setVisibility(View.GONE);
                    menuLayout.setVisibility(View.VISIBLE);
                    if (mBarCallBack != null) {
                        mBarCallBack.onEnabledChanged(true);
                    }
                }
            }
        });
        // Checks pendingPosition against the same three bounds as checkAddPosition before anything
        // changes, toasting and returning on the first failure.
        $(R.id.ivEffectSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedItemIndex < 0) {

                    onToast(getString(R.string.toast_effects));
                    return;
                }
                pausePlayer();
                player.seekTo(pendingPosition);
                int time = pendingPosition;
                int startTime = AppConfig.getInstance().getHeadDuration();
                if (time < startTime) {
                    onToast(R.string.addeffects_video_head_failed);
                    return;
                }
                int addableDuration = player.getDuration() - 10 - AppConfig.getInstance().getTailDuration() - startTime;
                if (time > startTime + addableDuration) {
                    onToast(R.string.addeffects_video_end_failed);
                    return;
                }
                // For a 10000 ms video with no head or tail limit, addableDuration = 9990 and this bound is
                // 9990 - 499 = 9491.
                if (time > addableDuration + startTime - Math.min(addableDuration / 20, 500)) {
                    onToast(R.string.addeffects_video_between_failed);
                    return;
                }
                // The category shown may have changed since the pick and left fewer items, so the
                // index is clamped to the current list and an empty list is refused.
                int index = Math.min(selectedItemIndex, effectItems.size() - 1);
                if (index < 0) {
                    onToast(getString(R.string.toast_effects));
                    return;
                }
                EffectItem2 effect = effectItems.get(index);
                // Clears every pending message, including a delayed MSG_STOP_PLAYBACK from the
                // preview, so no old preview timer pauses playback after the effect is applied.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                // Time effects go through applyTimeEffect; other effects need a non-zero cached
                // filter id, meaning the download has finished, otherwise a toast says it is still
                // downloading.
                if (timeEffectName.equals(effect.getType())) {
                    applyTimeEffect(effect);
                } else {
                    int check = EffectCache.getInstance().idOf(effect.getId());
                    EffectInfo removeEffect = null;
                    EffectSegment removeSegment = null;
                    if (check != 0) {

                        // When editing, the old segment with the edited item's nId is removed and
                        // its sub taken off the line before addEffect adds the replacement, which
                        // reuses the old start time.
                        if (isEditing) {
                            removeEffect = timelineAdapter.getItem(editItemIndex);
                            int nId = ((EffectsTag) removeEffect.getTag()).getNId();
                            for (int i = 0; i < effectSegments.size(); i++) {
                                if (nId == effectSegments.get(i).getNId()) {
                                    removeSegment = effectSegments.remove(i);
                                    shiftStartTime = -1;
                                    rebuildTimelineEffects();
                                    if (removeSegment != null) {

                                        thumbLines.removeSub(removeSegment.getNId());
                                    }

                                    break;
                                }
                            }
                            if (removeSegment != null) {
                                refreshEffectUi();
                            }
                            shiftStartTime = -1;
                        }
                        addEffect(effect, removeEffect);
                        editItemIndex = -1;
                        isEditing = false;
                        // The scene list is reloaded one second later; removing an earlier copy
                        // first keeps repeated confirms from queueing several reloads.
                        handler.removeMessages(MSG_REFRESH_SCENES);
                        handler.sendEmptyMessageDelayed(MSG_REFRESH_SCENES, 1000);
                    } else {
                        onToast(getString(R.string.dialog_download_ing));
                    }
                }

                player.seekTo(pendingPosition);
                isEditing = false;
                isCancelling = false;

            }
        });
        // Commits the changes: a pending segment is finished, otherwise the editor gets the full
        // list and the player seeks to where it already is.
        $(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pendingEffect != null) {
                    finishPendingEffect();
                } else {
                    editor.addEffects(timelineEffects);
                    player.seekTo(player.getCurrentPosition());
                }
            }
        });
        totalDurationText.setText(TimeFormatter.format(player.getDuration(), true, true));
        // Jumps near the start, 50 ms in, rather than to 0.
        fastStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (player.isPlaying()) {
                    player.pause();
                }
                int position = toScrollX(50);
                scrollTimeline(position);
                updateProgressUi(50, false);
            }
        });
        // Scrolls to the full line width but labels the progress 50 ms before the end.
        fastEndButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (player.isPlaying()) {
                    player.pause();
                }
                int position =  toScrollX(videoDuration);
                scrollTimeline(position);
                updateProgressUi(videoDuration - 50, false);
            }
        });
    }

    /**
     * Player events drive the timeline: each progress tick moves the line and selection, and a
     * pending segment is finished only once playback is running.
     */
    public EditorCallback.PlayerListener playerListener = new EditorCallback.PlayerListener() {

        @Override
        public void onProgress(int position, int duration) {
            useFullDuration = false;
            seekAndSelect(position);
            if (!hasPendingSegment && pendingEffect != null && player.isPlaying()) {
                finishPendingEffect();
            }
        }

        @Override
        public void onPrepared() {
            useFullDuration = false;
            if (needRelayout) {
                initTimeline();
                needRelayout = false;
            }
        }

        @Override
        public void onCompleted() {
            useFullDuration = true;
            onPlayCompleted();
            if (addButton.getText().toString().equals(mContext.getString(R.string.complete))) {
                player.seekTo(0);
                seekAndSelect(0);
                finishPendingEffect();
            }
        }
    };

    /**
     * The order matters: the handler must exist before the loader's callbacks post to it,
     * buildEffectSegments reads the list filled by loadEffects, and sortAdapter is created before
     * loadSorts can call back into it.
     */
    private void init() {
        if (player == null) {
            editor.stop();
            return;
        }

        player.addPlayerListener(playerListener);


        videoDuration = player.getDuration();
        initTimeline();
        initHandler();
        loadEffects();
        buildEffectSegments();
        thumbLines.setEnableAnim(false);
        // The time category is only offered when the editor has a media object.
        showSpecialItem = editor != null && editor.getMediaObject() != null;
        // Catalogue callbacks may arrive off the main thread, so loaded items are posted to the
        // handler, which was built in init on the main looper, rather than used directly.
        sortLoader = new RemoteResourceLoader(new RemoteResourceLoader.ResourceListCallback() {

            @Override
            public void onLoaded(List models) {

            }

            @Override
            public void onItemsLoaded(List models, String lang) {
                DialogUtils.dismissLoading();
                if (handler != null) {
                    handler.removeMessages(MSG_LOAD_SORT);
                    handler.obtainMessage(MSG_LOAD_SORT, models).sendToTarget();
                }
            }

            // Drops freeze-frame categories, appends the time category when allowed, loads the
            // first category's items, and only reads cached items for the rest.
            @Override
            public void onSortModelsLoaded(ArrayList<ISortApi> sortModels) {
                sortItems.clear();

                if (sortModels != null && sortModels.size() > 0) {
                    for (int i = 0; i < sortModels.size(); i++) {
                        ISortApi sortModel = sortModels.get(i);
                        if(!EffectListAdapter.isFreezeFrameName(sortModel.getName())){
                            sortItems.add(sortModel);
                        }
                    }
                }


                if (showSpecialItem) {
                    ISortApi timeEffect = createTimeEffectSort();
                    sortItems.add(timeEffect);
                }
                sortAdapter.setItems(sortItems, 0);
                if (sortItems.size() > 0) {

                    ISortApi id = sortItems.get(0);
                    sortLoader.loadEffects(id.getId(), id.getName());

                    for (int i = 1, n = sortItems.size(); i < n; i++) {
                        ISortApi model = sortItems.get(i);
                        sortLoader.readEffectCache(model.getId(), model.getName());
                    }
                }
            }

            @Override
            public void onFailed() {
                DialogUtils.dismissLoading();
            }
        }, typeUrl, sortUrl, "specialeffects");


        sortAdapter = new SortAdapter();
        sortList.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        sortList.setAdapter(sortAdapter);
        // The last position is the synthetic time category when showSpecialItem is true; its two
        // items are built locally with a null id, and repeat clicks are turned off because tapping
        // the same item twice toggles the preview.
        sortAdapter.setOnItemClickListener(new IndexedCallback() {
            @Override
            public void onItemChanged(int index, Object object) {
                if (showSpecialItem && index == sortAdapter.getItemCount() - 1) {
                    effectItems.clear();
                    EffectItem2 slowItem = new EffectItem2(getString(R.string.effect_time_slow), null, String.valueOf(R.drawable.effect_time_slow), 0L, timeEffectName);
                    EffectItem2 repeatItem = new EffectItem2(getString(R.string.effect_time_repeat), null, String.valueOf(R.drawable.effect_time_repeat), 0L, timeEffectName);
                    effectItems.add(slowItem);
                    effectItems.add(repeatItem);
                    dataAdapter.setEnableRepeatClick(false);
                    handler.removeMessages(MSG_SHOW_DATA);
                    handler.sendEmptyMessage(MSG_SHOW_DATA);
                } else {
                    String name = sortAdapter.getItem(index).getName().trim();
                    sortLoader.loadEffects((String) object, name);
                }
            }
        });


        dataAdapter = new EffectListAdapter(getContext());
        dataList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        dataList.setAdapter(dataAdapter);
        // Scrolling past either end of the item list selects the next or previous category.
        dataList.setListener(new ParallaxRecyclerView.OnLoadListener() {
            @Override
            public void onLoadNext() {
                sortAdapter.selectNext();
            }

            @Override
            public void onLoadPrevious() {
                sortAdapter.selectPrevious();
            }
        });
        dataAdapter.setEnableRepeatClick(true);
        dataAdapter.setCallback(new EffectListAdapter.EffectCallback() {
            // The key is built from the item's name, the path and the index; for example name "A",
            // a null path and index 2 give "Anull2". A repeated key stops the preview: the editor
            // gets an empty list, playback resumes and nothing stays picked.
            @Override
            public void onEffectSelected(int nSelectIndex, String effectName) {
                isCancelling = true;
                // The adapter passes a path or null as effectName, so the picked item's name is
                // part of the key.
                EffectItem2 picked = dataAdapter.getItem(nSelectIndex);
                String key = (picked == null ? null : picked.getName()) + effectName + nSelectIndex;
                if (TextUtils.equals(key, selectedKey)) {
                    selectedKey = "";
                    dataAdapter.clearChecked();
                    editor.removeEffects(new ArrayList<EffectInfo>());
                    isPaused = false;
                    player.start();
                    selectedItemIndex = -1;

                } else {
                    selectedItemIndex = nSelectIndex;
                    selectedKey = key;
                    previewSelectedEffect();
                    }
            }

            @Override
            public VirtualVideoView getPreviewView() {
                return editor.getVideoView();
            }

            @Override
            public VirtualVideo getVideoEngine() {
                return editor.getVirtualVideo();
            }
        });

        // Without both URLs no catalogue is requested; the loading dialog is closed and an error
        // toast is shown.
        if (!TextUtils.isEmpty(typeUrl) && !TextUtils.isEmpty(sortUrl)) {
            sortLoader.loadSorts();
        }else{
            DialogUtils.dismissLoading();
            onToast(R.string.net_url_error);
        }


        timelineAdapter = new EffectAdapter();
        LinearLayoutManager timelineManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        timelineList.setLayoutManager(timelineManager);
        timelineList.setAdapter(timelineAdapter);
        // The list scroller reports a time for its scroll offset, and it is only applied while
        // paused, so scrolls made by playback do not seek the player.
        autoScroller = new ScrollProgressHandler(timelineList, timelineManager, timelineAdapter, new ScrollProgressHandler.OnProgressListener() {
            @Override
            public void onProgress(int position) {
                if (isPaused) {
                    if (player != null) {
                        player.seekTo(position);
                    }
                    updatePosition(position, true);
                }
            }
        });
        autoScroller.attach();
        timelineAdapter.setOnItemClickListener(new IndexedCallback<EffectInfo>() {
            @Override
            public void onItemChanged(int index, EffectInfo effect) {
                // Selecting an item pauses, moves the play head 10 ms inside the item if it is
                // outside, and copies the item into pendingEffect. For example, an effect at
                // 2.0–4.0 s with the play head at 1000 ms seeks to 2010.
                selectedIndex = index;
                hasPendingSegment = false;
                setMenuState(1);
                pausePlayer();
                selectedEffectHash = effect.hashCode();
                int seekPos = player.getCurrentPosition();
                if (TimeUtils.toMillis(effect.getStartTime()) > seekPos) {
                    seekPos = TimeUtils.toMillis(effect.getStartTime()) + 10;
                    player.seekTo(seekPos);
                    seekAndSelect(seekPos);
                } else if (TimeUtils.toMillis(effect.getEndTime()) < seekPos) {
                    seekPos = TimeUtils.toMillis(effect.getEndTime()) - 10;
                    player.seekTo(seekPos);
                    seekAndSelect(seekPos);
                }
                EffectsTag tag = (EffectsTag) effect.getTag();
                int nId = tag.getNId();

                pendingEffect = new EffectSegment(effect.getFilterId(), effect.getStartTime(), effect.getEndTime(), 0, nId);
                updateMoveMode(effect, tag);
                if ("转场".equals(tag.getEffectType())) {
                    thumbLines.setNeedOverall(true);
                }
                thumbLines.selectSub(nId);
                thumbLines.setEditingId(tag.getNId());

                updateMoveMode(effect, tag);

            }
        });


        pausePlayer();
        // Posted so the scroll to the current position happens after the timeline has been laid
        // out.
        timelineScroll.post(new Runnable() {
            @Override
            public void run() {
                updatePosition(player.getCurrentPosition(), false);
            }
        });
    }

    /**
     * Each loaded item is matched by id in the repository; only matched items whose min duration
     * is not above the repository's get a filter id. A cached id replaces it and brings colour and
     * duration, otherwise a download starts and its result is cached. Every item is kept and then
     * shown.
     */
    private void updateEffectItems() {
        List<EffectItem2> list = EffectRepository.getInstance().getItems();
        List<EffectItem2> result = new ArrayList<>();
        for (int i = 0; i < effectItems.size(); i++) {
            EffectItem2 item = effectItems.get(i);
            EffectItem2 model = findItem(list, item.getId());
            if (null != model && item.getMinDuration() <= model.getMinDuration()) {
                item.setFilterId(model.getFilterId());

                int filterId = EffectCache.getInstance().idOf(item.getId());
                if (filterId != 0) {
                    item.setFilterId(filterId);
                    EffectItem2 cache = EffectCache.getInstance().itemById(filterId);
                    if (cache != null) {
                        item.setColor(cache.getColor());
                        item.setDuration(cache.getDuration());
                    }
                } else {
                    if (EffectCache.getInstance().download(getContext(), item, editor.getVideoView(), null)) {
                        EffectCache.getInstance().put(item.getId(), item.getFilterId());
                    }
                }
            }
            result.add(item);
        }
        EffectCache.getInstance().saveAll(result);


        handler.removeMessages(MSG_SHOW_DATA);
        handler.sendEmptyMessage(MSG_SHOW_DATA);
    }

    /**
     * Reads the editor's effects and keeps only time effects in effectState; with several, the
     * last one's type and range win. Other types are turned into segments by buildEffectSegments.
     */
    private void loadEffects() {
        effectSegments.clear();
        timelineEffects = editor.getEffects();
        originalEffects.clear();
        originalEffects.addAll(timelineEffects);
        effectState = new EffectState(getContext());
        for (EffectInfo info : timelineEffects) {
            float startTime = info.getStartTime();
            float endTime = info.getEndTime();
            EffectType effectType = info.getEffectType();
            if (effectType != EffectType.REPEAT && effectType != EffectType.REVERSE && effectType != EffectType.SLOW) {
                continue;
            }
            effectState.setEffectType(effectType);
            effectState.setStart(startTime);
            effectState.setEnd(endTime);
        }
    }

    /**
     * Entries with filter id -1 or without an EffectsTag get no segment. The colour comes from the
     * cached item, with a fixed fallback when none is cached. For example, a 0–0 range in a 12000
     * ms video becomes 0–12.0 s.
     */
    private void buildEffectSegments() {
        for (EffectInfo info : timelineEffects) {
            float startTime = info.getStartTime();
            float endTime = info.getEndTime();
            if (info.getFilterId() != -1) {
                EffectItem2 item = EffectCache.getInstance().itemById(info.getFilterId());
                int color;
                if (item != null) {
                    color = item.getColor();
                } else {
                    color = -65536;
                }
                Object tag = info.getTag();
                if (tag instanceof EffectsTag) {
                    EffectsTag effectsTag = (EffectsTag) tag;
                    EffectSegment segment;
                    // an empty range covers the whole video
                    if (startTime == endTime && startTime == 0.0F) {
                        segment = new EffectSegment(info.getFilterId(), startTime, TimeUtils.toSeconds(videoDuration), color, effectsTag.getNId());
                    } else {
                        segment = new EffectSegment(info.getFilterId(), startTime, endTime, color, effectsTag.getNId());
                    }
                    segment.setName(effectsTag.getName());
                    segment.setTypeName(effectsTag.getEffectType());
                    segment.setEffectType(info.getEffectType());
                    effectSegments.add(segment);
                }
            }
        }
    }

    /**
     * Built on the thread running init, the main thread, so every case may touch views; returning
     * false leaves the message to any other handling.
     */
    private void initHandler() {
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case MSG_LOAD_SORT:
                        if (dataAdapter != null) {
                            effectItems = (ArrayList<EffectItem2>) message.obj;
                            if (effectItems != null) {
                                if (effectItems.size() > 0) {
                                    updateEffectItems();
                                }
                            }
                        }
                        break;
                    case MSG_SHOW_DATA:
                        dataAdapter.setItems(effectItems, -1);
                        dataList.scrollToPosition(0);
                        selectedIndex = -1;
                        break;
                    case MSG_STOP_PLAYBACK:
                        pausePlayer();
                        break;
                    // Moves every segment starting after shiftStartTime 3 seconds earlier; with
                    // shiftStartTime 4.0, a 6.0–8.0 segment becomes 3.0–5.0. The pending effect is
                    // dropped and the UI refreshed whether or not anything moved.
                    case MSG_SHIFT_SEGMENTS:
                        if (shiftStartTime > -1) {
                            for (int i = 0; i < effectSegments.size(); i++) {
                                if (shiftStartTime < effectSegments.get(i).getStartTime()) {
                                    EffectSegment segment = effectSegments.get(i);
                                    float startTime = segment.getStartTime() - 3;
                                    float endTime = segment.getEndTime() - 3;
                                    segment.setStartTime(startTime);
                                    segment.setEndTime(endTime);
                                    rebuildTimelineEffects();
                                    editor.removeEffects(timelineEffects);
                                }
                            }
                        }
                        pendingEffect = null;
                        refreshEffectUi();
                        break;
                    case MSG_REFRESH_SCENES:
                        thumbLines.setSceneList(sceneProvider.getScenes());
                        if (isSmallFunction) {
                            thumbLines.reloadThumbs();
                        }
                        thumbLines.postInvalidate();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    // converts a time in ms to a scroll offset on the thumbnail line
    private int toScrollX(long duration) {
        return (int) (duration * (thumbLines.getThumbWidth() / videoDuration));
    }

    /**
     * The fixed id is not used to recognise the time category; the sort click handler goes by its
     * being last in the list.
     */
    private ISortApi createTimeEffectSort() {
        ISortApi model = new ISortApi();
        model.setId("555");
        model.setName(timeEffectName);
        return model;
    }

    private void initTimeline() {
        // calculate relative distance and resize linearlayout
        int distance = CoreUtils.getMetrics().widthPixels / 2;
        timelineScroll.setHalfParentWidth(distance);
        // A duration of 0 from the player keeps the previous value, so a layout during preparation
        // does not collapse the line.
        videoDuration = player.getDuration() == 0 ? videoDuration : player.getDuration();
        int[] size = thumbLines.layoutThumbs(videoDuration, timelineScroll.getHalfParentWidth());
        timelineScroll.setLineWidth(size[0]);
        timelineScroll.setDuration(videoDuration);
        LinearLayout.LayoutParams params;
        params = new LinearLayout.LayoutParams(size[0] + thumbLines.getpadding() * 2, size[1]);
        // The half-screen margins let both the start and the end of the line reach the centre of
        // the scroll view.
        params.setMargins(timelineScroll.getHalfParentWidth() - thumbLines.getpadding(), 0, distance - thumbLines.getpadding(), 0);
        thumbLines.setLayoutParams(params);
        thumbLines.setSceneList(sceneProvider.getScenes());
        if (isSmallFunction) {
            thumbLines.reloadThumbs();
            playStateIcon.setVisibility(View.VISIBLE);
        }
    }

    private void refreshTimelineList() {
        setTimelineItems(-1);
    }

    private void loadFilter() {
        ArrayList<EffectInfo> filters = editor.getEffects();
        allEffects.clear();
        allEffects.addAll(filters);
    }

    /**
     * Returns -2 once it has shown the discard dialog or restored the original effects, and 1 when
     * it has done neither, including after finishing a pending effect.
     */
    private int handleAddLayoutBack() {
        if (pendingEffect != null) {
            finishPendingEffect();
        } else {
            if (!isSameEffects(timelineEffects, originalEffects)) {
                showCancelDialog();
                return -2;
            }
            if (addLayout.getVisibility() == View.VISIBLE) {
                timelineEffects.clear();
                timelineEffects.addAll(originalEffects);
                editor.removeEffects(timelineEffects);
                if (pendingEffect != null) {
                    thumbLines.removeSub(pendingEffect.getNId());
                    pendingEffect = null;
                }
                editor.stop();
                setMenuState(0);
                selectEffectAtProgress();
                return -2;
            }
        }
        return 1;
    }

    /**
     * Only the two labels compared here have an effect; any other label makes the tap do nothing.
     */
    private void onAddClick() {
        String string = addButton.getText().toString();
        if (string.equals(getString(R.string.right))) {
            finishPendingEffect();
        } else if (string.equals(getString(R.string.add_effect))) {
            selectedEffectHash = -1;
            pausePlayer();
            pendingPosition = player.getCurrentPosition();
            pendingPosition = Math.max(pendingPosition, 1);
            setMenuState(2);
            dataAdapter.clearChecked();
        }


    }

    /**
     * An existing time effect takes priority: delete clears it whatever item is selected.
     * Otherwise the selected item's nId is looked up in effectSegments, and on a match the
     * segment, its sub and the pending effect are removed before returning.
     */
    private void deleteSelectedEffect() {
        if (effectState.getEffectType() != EffectType.NONE) {
            effectState.setEffectType(EffectType.NONE);
            rebuildTimelineEffects();
            editor.addEffectsAt(timelineEffects, player.getCurrentPosition());
            refreshEffectUi();
        } else {
            //选择指定的特效删除
            if (selectedIndex >= 0 && selectedIndex < effectSegments.size()) {
                EffectSegment segment = null;
                EffectsTag tag = (EffectsTag) timelineAdapter.getItem(selectedIndex).getTag();
                int id = tag.getNId();
                for (int i = 0; i < effectSegments.size(); i++) {
                    if (id == effectSegments.get(i).getNId()) {
                        segment = effectSegments.remove(i);
                        shiftStartTime = -1;
                        rebuildTimelineEffects();
                        editor.removeEffects(timelineEffects);
                        if (segment != null) {

                            thumbLines.removeSub(segment.getNId());
                            pendingEffect = null;
                            refreshEffectUi();
                        }

                        return;
                    }
                }
                shiftStartTime = -1;
                handler.removeMessages(MSG_SHIFT_SEGMENTS);
                handler.sendEmptyMessageDelayed(MSG_SHIFT_SEGMENTS, 100);
            }
        }
    }

    private void clearSelection() {
        thumbLines.setShowCurrentFalse();
        timelineAdapter.select(-1);
        deleteButton.setEnabled(false);
        editButton.setEnabled(false);
    }

    /**
     * Finds the effect under the scroll progress and selects it by its tag index, or clears the
     * selection when there is none.
     */
    private void selectEffectAtProgress() {
        int position = timelineScroll.getProgress();
        List<EffectInfo> scenes = timelineAdapter.getItems();
        EffectInfo effect = TimeUtils.findEffectAt(scenes, position, -1);
        int filterId;
        if (effect == null) {
            filterId = -1;
        } else {
            filterId = ((EffectsTag) effect.getTag()).getIndex();
        }
        setTimelineItems(filterId);
        updateSelection(position, filterId);
    }

    /**
     * Moves the line to its end and shows the play icon again.
     */
    private void onPlayCompleted() {
        scrollTimeline((int) thumbLines.getThumbWidth());
        updateProgress(videoDuration);
        playStateIcon.setImageResource(R.drawable.edit_music_play);
    }

    /**
     * The negative button does nothing. The positive button copies the snapshot from loadFilter
     * back into timelineEffects, hands it to the editor and leaves the add layout.
     */
    private void showCancelDialog() {
        DialogUtils.createAlertDialog(getActivity(), mContext.getString(R.string.dialog_tips), mContext.getString(R.string.cancel_all_changed), mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }, mContext.getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mBarCallBack != null) {
                    mBarCallBack.onEnabledChanged(true);
                }
                dialog.dismiss();
                //恢复所有
                timelineEffects.clear();
                timelineEffects.addAll(allEffects);
                editor.removeEffects(timelineEffects);
                addLayout.setVisibility(View.GONE);
                menuLayout.setVisibility(View.VISIBLE);
                isEditing = false;
                isCancelling = false;
            }
        }, false, null).show();
    }

    private void togglePlayer() {
        if (player.isPlaying()) {
            pausePlayer();
        } else {
            startPlayer();
        }
    }

    /**
     * Starting playback first finishes a pending effect that has no open segment, so a tapped item
     * stops being edited once play resumes.
     */
    private void startPlayer() {
        if (pendingEffect != null && !hasPendingSegment) {
            finishPendingEffect();
        }
        isPaused = false;
        player.start();
        playStateIcon.setImageResource(R.drawable.btn_edit_pause);
    }

    private void pausePlayer() {
        isPaused = true;
        player.pause();
        onPlayerPauseUI();
    }

    /**
     * In the add layout the back press goes to handleAddLayoutBack. In the menu, unsaved changes
     * are committed and -2 returned, and -3 means nothing changed; otherwise BaseFragment decides.
     */
    @Override
    public int onBackPressed() {
        if (addLayout.getVisibility() == View.VISIBLE) {
            return handleAddLayoutBack();
        }
        if (menuLayout.getVisibility() == View.VISIBLE) {
            if (!isSameEffects(timelineEffects, originalEffects)) {
                if (pendingEffect != null) {
                    finishPendingEffect();
                } else {
                    editor.addEffects(timelineEffects);
                    player.seekTo(player.getCurrentPosition());
                }
                return -2;
            }
            return -3;
        }
        return super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPlayerPauseUI();
    }

    @Override
    public void onPlayerPauseUI() {
        if (playStateIcon != null) {
            playStateIcon.setImageResource(R.drawable.btn_edit_play);
        }
    }

    /**
     * The thumbnail bitmaps are released and the field cleared, so code running after this must
     * not use thumbLines.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeMessages(MSG_REFRESH_SCENES);
        if (thumbLines != null) {
            thumbLines.releaseBitmaps(true);
            thumbLines = null;
        }
    }

    /**
     * Unregisters the player listener and timeline listeners and drops every queued message, so no
     * callback reaches views that are being destroyed.
     */
    @Override
    public void onDestroyView() {
        handler.removeMessages(MSG_REFRESH_SCENES);
        player.removePlayerListener(playerListener);
        super.onDestroyView();

        handler.removeCallbacks(syncRunnable);
        if (autoScroller != null) {
            autoScroller.detach();
        }
        timelineScroll.removeScrollListener(seekBarListener);
        timelineScroll.setViewTouchListener(null);
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Runs after onCreateView has built the views; removing before posting keeps only one
     * syncRunnable queued.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshTimelineList();
        handler.removeCallbacks(syncRunnable);
        handler.post(syncRunnable);
    }

    /**
     * With an open segment, the end comes from the play head, or from the full duration after
     * completion or when it would fall before the start. For example, a start of 5.0 s and a play
     * head at 3000 ms end at the duration. The last timeline entry and last segment take the
     * range. The menu is always reset and selection redone.
     */
    private void finishPendingEffect() {
        if (pendingEffect == null) {
            return;
        }
        if (hasPendingSegment) {
            pausePlayer();
            float endTime;
            if (useFullDuration) {
                endTime = TimeUtils.toSeconds(player.getDuration());
            } else {
                endTime = TimeUtils.toSeconds(player.getCurrentPosition());
            }
            int index = effectSegments.size() - 1;

            int i = index;
            if (i >= 0) {
                if (pendingEffect.getStartTime() > endTime) {
                    endTime = TimeUtils.toSeconds(player.getDuration());
                }
                timelineEffects.get(i).setTimelineRange(pendingEffect.getStartTime(), endTime);
                editor.removeEffects(timelineEffects);
            }

            i = index;
            if (i >= 0) {

                EffectSegment segment = effectSegments.get(i);
                segment.setStartTime(pendingEffect.getStartTime());
                segment.setEndTime(endTime);

                thumbLines.updateSubTime(segment.getNId(), MiscUtils.s2ms(segment.getStartTime()), MiscUtils.s2ms(segment.getEndTime()));
            }
            thumbLines.setShowCurrentFalse();
            selectedEffectHash = -1;


        }
        pendingEffect = null;
        setMenuState(0);
        selectEffectAtProgress();

    }

    /**
     * Regenerates the list from the segments and, when set, the time effect; the time effect
     * always goes last, and addEffect relies on this by inserting before the final entry. Tags
     * keep each segment's nId so subs and list items still match.
     */
    private void rebuildTimelineEffects() {
        timelineEffects.clear();

        for (EffectSegment segment : effectSegments) {
            EffectInfo effect = new EffectInfo();

            effect.setEffectType(segment.getEffectType());
            effect.setFilterId(segment.getFilterId());
            effect.setTag(new EffectsTag("", segment.getName(), segment.getTypeName(), segment.getNId()));
            effect.setTimelineRange(segment.getStartTime(), segment.getEndTime());
            timelineEffects.add(effect);
        }

        if (effectState.getEffectType() != EffectType.NONE) {
            EffectInfo effect = new EffectInfo();
            EffectsTag tag = new EffectsTag();
            if (effectState.getEffectType() == EffectType.REVERSE) {
                tag.setName(getString(R.string.preview_reverse));
            } else if (effectState.getEffectType() == EffectType.SLOW) {
                tag.setName(getString(R.string.effect_time_slow));
            } else if (effectState.getEffectType() == EffectType.REPEAT) {
                tag.setName(getString(R.string.effect_time_repeat));
            } else {
                tag.setName(timeEffectName);
            }
            tag.setEffectType("时间");
            effect.setTag(tag);
            effect.setEffectType(effectState.getEffectType());
            effect.setTimelineRange(effectState.getStart(), effectState.getEnd());
            timelineEffects.add(effect);

        }
    }

    /**
     * Redraws subs and list, returns to the browsing menu and selects again at the scroll
     * position; used after segments are removed or shifted.
     */
    private void refreshEffectUi() {
        refreshSubs();
        refreshTimelineList();
        setMenuState(0);
        selectEffectAtProgress();
    }

    /**
     * Converts each entry's range from seconds to milliseconds for the thumbnail line; entries
     * without a tag get no sub.
     */
    private void refreshSubs() {
        ArrayList<SubInfo> subList = new ArrayList<>();
        int count = timelineEffects.size();
        for (int i = 0; i < count; i++) {
            EffectInfo info = timelineEffects.get(i);
            EffectsTag tag = (EffectsTag) info.getTag();
            if (tag != null) {
                SubInfo subInfo = new SubInfo(TimeUtils.toMillis(info.getStartTime()), TimeUtils.toMillis(info.getEndTime()), tag.getNId());
                subList.add(subInfo);
            }
        }
        thumbLines.setSubs(subList);
    }

    /**
     * Previews the picked item from pendingPosition, reading the play head when it is 0. A time
     * item plays for the state's step length. A filter plays from start to start plus duration,
     * clipped to the video, and is paused by MSG_STOP_PLAYBACK. For example, a start of 2.0 s with
     * duration 1.5 in a 10 s video plays 2.0–3.5 and stops 2.5 s later.
     */
    private void previewSelectedEffect() {
        EffectItem2 model = effectItems.get(selectedItemIndex);
        int nIndex = pendingPosition;
        if (nIndex == 0) {
            nIndex = player.getCurrentPosition();
            pendingPosition = nIndex;
        } else {
            player.seekTo(nIndex);
        }
        int filterId = EffectCache.getInstance().idOf(model.getId());
        if (timeEffectName.equals(model.getType())) {
            setTimeEffect(model, pendingPosition, true);
            handler.removeMessages(MSG_STOP_PLAYBACK);
            handler.sendEmptyMessageDelayed(MSG_STOP_PLAYBACK, TimeUtils.toMillis(effectState.getStepSeconds()));
        } else if (filterId != 0) {
            float startTime = TimeUtils.toSeconds(nIndex);
            float endTime = TimeUtils.toSeconds(player.getDuration());
            if (startTime >= endTime) {
                startTime = 0;

            }
            if ("定格".equals(model.getType()) && model.getDuration() == 0) {
                model.setDuration(3.0F);
            }
            float addTime = model.getDuration() + startTime;
            // A non-positive duration adds 3 seconds on top, so a zero-length item still previews
            // for 3 seconds before clipping.
            if (model.getDuration() <= 0) {
                addTime += 3;
            }
            if (addTime > endTime) {
                addTime = endTime;
            }
            ArrayList<EffectInfo> effectArrayList = new ArrayList<>();
            isPaused = false;
            if (model.getDuration() > 0) {
                EffectInfo info = new EffectInfo(filterId);
                info.setTimelineRange(startTime, addTime);
                effectArrayList.add(info);
                editor.removeEffects(effectArrayList);
                player.start();
                handler.removeMessages(MSG_STOP_PLAYBACK);
                // "定格" items stop after exactly their duration, other positive-duration items one
                // second after theirs, and non-positive ones after a fixed second.
                if ("定格".equals(model.getType())) {
                    handler.sendEmptyMessageDelayed(MSG_STOP_PLAYBACK, TimeUtils.toMillis(model.getDuration()));
                } else {
                    handler.sendEmptyMessageDelayed(MSG_STOP_PLAYBACK, TimeUtils.toMillis(model.getDuration() + 1));
                }
            } else {
                EffectInfo info = new EffectInfo(filterId);
                info.setTimelineRange(startTime, addTime);
                effectArrayList.add(info);
                editor.removeEffects(effectArrayList);
                player.start();
                handler.removeMessages(MSG_STOP_PLAYBACK);
                handler.sendEmptyMessageDelayed(MSG_STOP_PLAYBACK, 1000L);

            }

        }


    }

    /**
     * Applies the time effect without starting playback, then redraws and returns to the menu.
     */
    private void applyTimeEffect(EffectItem2 model) {
        setTimeEffect(model, pendingPosition, false);
        refreshSubs();
        refreshTimelineList();
        setMenuState(0);
    }

    /**
     * The item's name sets the type; a name that is neither slow nor repeat gives NONE, which
     * removes the time effect. The range is 3 seconds from the seek, clipped to the video: a seek
     * at 8500 ms in a 10000 ms video gives 8.5–10.0. reset starts playback.
     */
    private void setTimeEffect(EffectItem2 model, int nSeek, boolean reset) {

        EffectType lastEffectType = EffectType.NONE;
        if (model.getName().equals(getString(R.string.effect_time_slow))) {
            lastEffectType = EffectType.SLOW;
        } else if (model.getName().equals(getString(R.string.effect_time_repeat))) {
            lastEffectType = EffectType.REPEAT;

        }
        effectState.setEffectType(lastEffectType);
        effectState.setStart(TimeUtils.toSeconds(nSeek));
        float duration = TimeUtils.toSeconds(player.getDuration());
        effectState.setEnd(Math.min(effectState.getStart() + 3, duration));

        rebuildTimelineEffects();

        editor.addEffectsAt(timelineEffects, TimeUtils.toMillis(effectState.getStart()));
        if (reset) {
            startPlayer();
        }
    }

    /**
     * The start comes from the edited item or the play head and falls back to 0 when at or past
     * the end. A zero duration becomes 3 seconds, stored on the model, and the end is clipped to
     * the video. One new id from TimeUtils.nextId links the segment, the sub and the tag.
     */
    private void addEffect(EffectItem2 model, EffectInfo edit) {
        float startTime = 0;
        if (isEditing && edit != null) {
            startTime = edit.getStartTime();
        } else {
            startTime = TimeUtils.toSeconds(player.getCurrentPosition());
        }


        float endTime = TimeUtils.toSeconds(player.getDuration());
        if (startTime >= endTime) {
            startTime = 0;

        }

        if (model.getDuration() == 0) {
            model.setDuration(3.0F);
        }
        float addEffectTime = model.getDuration() + startTime;
        if (addEffectTime > endTime) {
            addEffectTime = endTime;
        }
        int thumbIndex = TimeUtils.nextId();
        EffectSegment segment = new EffectSegment(model.getFilterId(), startTime, addEffectTime, model.getColor(), thumbIndex);
        segment.setName(model.getName());
        segment.setTypeName(model.getType());
        effectSegments.add(segment);
        thumbLines.addSub(TimeUtils.toMillis(startTime), TimeUtils.toMillis(addEffectTime), "", thumbIndex);
        EffectInfo effect = new EffectInfo(model.getFilterId());
        effect.setTimelineRange(startTime, addEffectTime);
        EffectsTag tag = new EffectsTag(model.getId(), model.getName(), model.getType(), thumbIndex);
        effect.setTag(tag);
        // the time effect stays the last entry
        if (effectState.getEffectType() != EffectType.NONE) {
            timelineEffects.add(timelineEffects.size() - 1, effect);
        } else {
            timelineEffects.add(effect);
        }
        editor.removeEffects(timelineEffects);
        refreshTimelineList();
        setMenuState(0);
        // The current position from the scene provider first clears the selection, then
        // seekAndSelect moves the line and selects whatever now lies there.
        int seekTime = sceneProvider.getCurrentPosition();
        updateSelection(seekTime, -1);
        seekAndSelect(seekTime);
    }

    private void selectAt(int index) {
        updateSelection(index, findSelectedEffectPosition());
    }

    /**
     * Returns the list position whose item hash equals selectedEffectHash, or -1 when no item
     * matches.
     */
    private int findSelectedEffectPosition() {
        int index = -1;
        int i = 0, size = timelineAdapter.getItems().size();
        while (i < size) {
            EffectInfo info = timelineAdapter.getItems().get(i);
            if (info.hashCode() == selectedEffectHash) {
                return i;
            }
            i++;
        }
        return index;
    }

    /**
     * Skipped while a sub is dragged. The add button follows cannotAdd; an effect found under the
     * position is selected and its drag mode set unless it is already the selected one. With no
     * effect, the selection is cleared.
     */
    private void updateSelection(int position, int index) {
        if (isUiLocked) {
            return;
        }
        addButton.setEnabled(!cannotAdd(position));
        EffectInfo effect = TimeUtils.findEffectAt(timelineAdapter.getItems(), position, index);
        if (effect != null) {
            if (effect.hashCode() != selectedEffectHash) {
                timelineAdapter.select(effect);
                EffectsTag tag = (EffectsTag) effect.getTag();
                selectedIndex = tag.getIndex();
                thumbLines.setEditingId(tag.getNId());
                updateMoveMode(effect, tag);
                selectedEffectHash = effect.hashCode();
            }
            editButton.setEnabled(true);
            deleteButton.setEnabled(true);
        } else {
            selectedEffectHash = -1;
            selectedIndex = -1;
            clearSelection();
        }
    }

    /**
     * Only blocks adding while the button shows the add label; with any other label it returns
     * false whatever the position.
     */
    private boolean cannotAdd(int seekTo) {
        return getString(R.string.add_effect).equals(addButton.getText().toString().trim()) && !checkAddPosition(seekTo, false);
    }

    public boolean isEditMenuVisible() {
        return menuLayout.getVisibility() == View.VISIBLE;
    }

    public void disableAutoStart() {
        canAutoStart = false;
    }

    /**
     * Returns the position in timelineEffects whose tag nId matches, or -1.
     */
    private int findEffectIndex(int start) {
        int position = -1;
        for (int i = 0, size = timelineEffects.size(); i < size; i++) {
            EffectInfo info = timelineEffects.get(i);
            int index = ((EffectsTag) info.getTag()).getNId();
            if (index == start) {
                return i;
            }
        }
        return position;
    }

    private void setTimelineItems(int index) {
        timelineAdapter.setItems(timelineEffects, index);

    }

    /**
     * 0 is browsing with nothing selected, 1 an item selected, 2 the add layout and 3 editing
     * without it. State 2 returns early when pendingPosition fails checkAddPosition, after the bar
     * has already been disabled.
     */
    private void setMenuState(int typeShow) {
        if (typeShow == 0) {
            if (mBarCallBack != null) {
                mBarCallBack.onEnabledChanged(true);
            }
            editButton.setEnabled(false);
            addButton.setVisibility(View.VISIBLE);
            deleteButton.setEnabled(false);
            menuLayout.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.GONE);
            addButton.setText(getText(R.string.add_effect));

        } else if (typeShow == 1) {
            if (mBarCallBack != null) {
                mBarCallBack.onEnabledChanged(false);
            }
            editButton.setEnabled(false);
            addButton.setVisibility(View.VISIBLE);
            deleteButton.setEnabled(true);
            menuLayout.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.GONE);

        } else if (typeShow == 2) {
            if (mBarCallBack != null) {
                mBarCallBack.onEnabledChanged(false);
            }
            if (!checkAddPosition(pendingPosition, true)) {
                return;
            }
            editButton.setEnabled(true);
            addButton.setVisibility(View.VISIBLE);
            deleteButton.setEnabled(false);
            menuLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.VISIBLE);

        } else if (typeShow == 3) {
            if (mBarCallBack != null) {
                mBarCallBack.onEnabledChanged(false);
            }
            editButton.setEnabled(true);
            addButton.setVisibility(View.VISIBLE);
            deleteButton.setEnabled(false);
            menuLayout.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Moves line and labels first, then selects the effect at that time.
     */
    private void seekAndSelect(int seekTo) {
        updatePosition(seekTo, false);
        selectAt(seekTo);
    }

    private void scrollTimeline(int seek) {
        timelineScroll.appScrollTo(seek, false);

    }

    private void updateProgress(int seek) {
        updateProgressUi(seek, false);

    }

    /**
     * While a segment is open, its sub is stretched to the new position before the line scrolls; a
     * position of 0 leaves the sub as it is.
     */
    private void updatePosition(int seekTo, boolean fromScroller) {
        if (pendingEffect != null && hasPendingSegment && seekTo != 0) {
            thumbLines.updateSubTime(pendingEffect.getNId(), TimeUtils.toMillis(pendingEffect.getStartTime()), seekTo);
        }
        scrollTimeline(toScrollX(seekTo));
        updateProgressUi(seekTo, fromScroller);


    }


    // checks that the position leaves room at the head and tail of the video
    private boolean checkAddPosition(int seek, boolean toast) {
        // A negative seek is treated as 0, so it fails only when the head limit is above zero.
        seek = Math.max(0, seek);
        int startTime = AppConfig.getInstance().getHeadDuration();
        if (seek < startTime) {
            if (toast) {
                onToast(R.string.addeffects_video_head_failed);
            }
            return false;
        }
        // The usable window is bounded by the head limit H and by i = duration - 10 - tail limit -
        // H. Take a 10000 ms video with H = 0 and tail limit 0: i = 9990, and any seek above H + i
        // = 9990 fails here.
        int i = player.getDuration() - 10 - AppConfig.getInstance().getTailDuration() - startTime;
        if (seek > startTime + i) {
            if (toast) {
                onToast(R.string.addeffects_video_end_failed);
            }
            return false;
        }
        // This third bound is i + H - min(i / 20, 500). With the numbers above it is 9990 -
        // min(499, 500) = 9491, so seeks from 9492 up are refused.
        if (seek > i + startTime - Math.min(i / 20, 500)) {
            if (toast) {
                onToast(R.string.addeffects_video_between_failed);
            }
            return false;
        }

        return true;
    }

    /**
     * Clamps negatives to 0 and updates the time label and line. The list is moved only when the
     * position under the play head changes and the call did not come from the list scrolling,
     * which would feed back into the scroller.
     */
    private void updateProgressUi(int seekTo, boolean fromScrolling) {

        if (seekTo < 0) {
            seekTo = 0;
        }
        addProgressText.setText(TimeFormatter.format(seekTo, true, true));

        thumbLines.setDuration(seekTo);
        int position = timelineAdapter.positionForTime(seekTo);
        if (position != lastScrollIndex) {
            if (!fromScrolling) {
                scrollToPosition(position, timelineList);
            }
            lastScrollIndex = position;
        }


    }


    /**
     * getScrollProgress reports the player position until the first scroll end turns
     * enableScrollListener on, and reports scroll progress after that.
     */
    public TimelineScrollListener seekBarListener = new TimelineScrollListener() {

        private int getScrollProgress() {
            return enableScrollListener ? timelineScroll.getProgress() : player.getCurrentPosition();
        }


        @Override
        public void onScrollEnd(View view, int last, int x, boolean fromScroller) {
            if (!fromScroller) {
                int p = getScrollProgress();
                p = Math.max(0, Math.min(player.getDuration(), p));
                if (pendingSeekPosition > 0) {
                    p = pendingSeekPosition;
                    pendingSeekPosition = 0;
                }
                player.seekTo(p);
                updateProgress(p);
                selectAt(p);
            }
            if (!enableScrollListener) {
                enableScrollListener = true;
            }
        }

        @Override
        public void onScrollBegin(View view, int last, int x, boolean fromScroller) {
            if (fromScroller && (!thumbLines.canDrag() || player.isPlaying())) {
                return;
            }
            int seekTo = getScrollProgress();
            pausePlayer();
            updateProgress(seekTo);

            player.seekTo(seekTo);
            selectAt(seekTo);
        }

        @Override
        public void onScrollProgress(View view, int last, int x, boolean fromScroller) {
            // Same guard as onScrollBegin; each step seeks, clamped between 0 and the duration,
            // and selects at the new time.
            if (fromScroller && (!thumbLines.canDrag() || player.isPlaying())) {
                return;
            }
            int p = getScrollProgress();
            p = Math.max(0, Math.min(player.getDuration(), p));
            player.seekTo(p);
            updateProgress(p);
            selectAt(p);
        }
    };

    public TimelineTouchListener touchListener = new TimelineTouchListener() {
        @Override
        public void onActionDown() {
            pausePlayer();
            if (pendingEffect != null && hasPendingSegment) {
                finishPendingEffect();
            } else {
                int p = timelineScroll.getProgress();
                player.seekTo(p);
                updateProgress(p);
                selectAt(p);
            }
            isPaused = false;

        }

        @Override
        public void onActionMove() {
            int seek = timelineScroll.getProgress();
            seek = Math.max(0, Math.min(player.getDuration(), seek));
            player.seekTo(seek);
            updateProgress(seek);
            selectAt(seek);
        }

        @Override
        public void onActionUp() {
            timelineScroll.stopScroll();
            int seek = timelineScroll.getProgress();
            seek = Math.max(0, Math.min(player.getDuration(), seek));
            updateProgress(seek);
            selectAt(seek);
            timelineScroll.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isPaused = true;
                }
            }, 100);

        }
    };

    /**
     * Time effects and the "定格" and "转场" types can only have their ends dragged, while other types
     * can also be moved whole.
     */
    private void updateMoveMode(EffectInfo effect, EffectsTag tag) {
        if (effect.getEffectType() == EffectType.SLOW || effect.getEffectType() == EffectType.REPEAT || effect.getEffectType() == EffectType.REVERSE
                || ("定格".equals(tag.getEffectType())) || "转场".equals(tag.getEffectType())) {

            thumbLines.setMoveItem(false);
            thumbLines.setNeedOverall(true);
        } else {
            thumbLines.setMoveItem(true);
            thumbLines.setNeedOverall(true);
        }
    }

    /**
     * Returns the first item whose id equals the given string, or null when the list is null or
     * has no match.
     */
    private EffectItem2 findItem(List<EffectItem2> list, String title) {
        if (null != list) {
            for (int i = 0, size = list.size(); i < size; i++) {
                EffectItem2 model = list.get(i);
                if (model.getId().equals(title)) {
                    return model;
                }
            }
        }

        return null;
    }


    /**
     * Order-sensitive: lists with the same effects in another order count as different, and
     * entries are compared with EffectInfo.equals.
     */
    private boolean isSameEffects(ArrayList<EffectInfo> editList, ArrayList<EffectInfo> oldList) {
        int ls = editList.size();
        int lo = oldList.size();

        if (ls != lo) {
            return false;
        }
        for (int i = 0; i < editList.size(); i++) {
            EffectInfo editInfo = editList.get(i);
            EffectInfo oldInfo = oldList.get(i);
            if (!editInfo.equals(oldInfo)) {

                return false;
            }
        }
        return true;
    }
}
