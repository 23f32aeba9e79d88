/*
 * Runs the editor's sound page, where the user places audio clips on a scrolling timeline that
 * moves with the host player. onAttach takes the player and scene host from the activity,
 * onCreateView builds the views and loads the sound list from AppConfig, and onViewCreated wires
 * the listeners and posts loadRunnable, which snapshots that list and draws it on the timeline.
 * Scrolling, touching and playback progress all seek the player and call refreshSelection, which
 * picks the sound under the playhead and enables its buttons. Adding goes through a music picker
 * whose choice reaches onActivityResult as pendingSound, and finishSelection commits it back to
 * the list and AppConfig. Leaving through exit either keeps the list or restores the snapshot.
 */
package editor.fragment;

import androidx.fragment.app.FragmentTransaction;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.VirtualVideoView;
import com.alvaza.base.lib.ui.ExtButton;
import com.alvaza.base.lib.utils.CoreUtils;
import com.dordavia.MoreMusicActivity;
import com.dordavia.R;
import com.dordavia.layoutmanager.WrapContentLinearLayoutManager;
import com.dordavia.model.AudioMusicInfo;
import com.dordavia.model.SoundInfo;
import com.dordavia.ui.SubInfo;
import com.dordavia.ui.edit.ThumbNailLines;
import com.dordavia.videoeditor.widgets.TimelineHorizontalScrollView;
import app.editor.AppConfig;
import app.editor.EditorCallback;
import app.effect.list.SoundListAdapter;
import internal.sdk.music.MusicManager;
import app.progress.DragListener;
import e.y.editor.ui.IndexedCallback;
import e.y.editor.ui.PlayerHost;
import e.y.editor.DialogUtils;
import e.y.editor.TimeFormatter;
import e.y.editor.TimeUtils;
import app.editor.widget.timeline.TimelineScrollListener;
import app.editor.widget.timeline.TimelineTouchListener;

import java.util.ArrayList;

public class SoundFragment extends BaseFragment
        implements View.OnClickListener {
    public RelativeLayout topBar, soundSelectLayout;
    public ImageView playerStateIcon;
    public ImageView fastStartButton, fastEndButton;
    public TextView addedView, addProgressView, totalDurationView;
    public TextView titleView;
    public RecyclerView soundList;
    public SoundListAdapter soundAdapter;
    public Button addButton, editButton;
    public View deleteButton;
    public ExtButton volumeButton;
    /**
     * The host activity cast in onAttach; every seek, pause, reload and duration query goes
     * through it.
     */
    public EditorCallback player;
    public View addLayout;
    public LinearLayout timeLayout;
    public ThumbNailLines subtitleLines;
    public TimelineHorizontalScrollView subtitleLineScroll;
    public AudioVolumeFragment volumeFragment;
    /**
     * Created on the first add and reused; it is only used when bindSoundSelect has supplied
     * soundSelectLayout.
     */
    public SoundSelectionFragment musicFragment;
    /**
     * Set by setMusicInfo, which turns null or empty input into "".
     */
    public String musicSubtitle, musicTitle;

    public Context context;
    /**
     * Working list shown in the adapter and timeline; it is written to AppConfig on delete, on add
     * and in savePendingSound.
     */
    public ArrayList<SoundInfo> sounds = new ArrayList<SoundInfo>();

    /**
     * Filled by loadRunnable with the same objects that sounds holds, not copies; isUnchanged
     * compares against it and exit(false) writes it back to AppConfig.
     */
    public ArrayList<SoundInfo> originalSounds = new ArrayList<>();

    public VirtualVideoView videoView;
    /**
     * True once loadRunnable has run; onDestroy, onDestroyView and exit reset it.
     */
    public boolean loaded = false;

    public final static int MSG_PLAY_PROGRESS = 150;

    /**
     * totalDuration is only a placeholder until initData reads the player duration, and
     * parentOffset is subtracted from half the screen width in layoutTimeline.
     */
    public int parentOffset = 0, totalDuration = 1000,
            scaledDuration = 0;
    public boolean saved = false;
    /**
     * editMode becomes 1 in addSound and onActivityResult and 2 in editSound, and finishSelection
     * and deleteSound put it back to 0.
     */
    public int editMode = 0;// 0 none 1 add 2 edit
    public PlayerHost host;
    /**
     * Set after initData seeks the player; until a scroll or an add clears it, addSound swaps a
     * reported position of 0 for currentPosition.
     */
    public boolean addingNew = false;

    /**
     * lineSize[0] is the timeline width and lineSize[1] its height, both from layoutThumbs.
     */
    public int[] lineSize;
    public int currentPosition = 0;
    public DisplayMetrics metrics;
    public int halfScreenWidth = 0;
    /**
     * Mix level given to every new sound and to pendingSound when it is saved.
     */
    public int defaultMixFactor = 50;

    /**
     * The Handler binds to the looper of the thread that builds the fragment, and it also runs
     * loadRunnable through postDelayed.
     */
    public Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_PLAY_PROGRESS:
                    // Sent once by loadRunnable after the timeline is filled; it redraws the list
                    // and resets the buttons to the add state.
                    soundAdapter.setList(sounds, addedView, -1);
                    updateSoundCount();
                    showAddState();
                    break;
            }
            return false;
        }
    });

    /**
     * Scroll callbacks from the timeline; fromUser separates user scrolls from programmatic ones
     * when deciding whether to seek.
     */
    public TimelineScrollListener seekListener = new TimelineScrollListener() {

        @Override
        public void onScrollBegin(View view, int left, int oldLeft, boolean fromUser) {
            int progress = subtitleLineScroll.getProgress();
            // Programmatic scrolls pause and seek the player and also end the initData add window.
            if (!fromUser) {
                if (player != null) {
                    player.pause();
                    player.seekTo(progress);
                }
                updateProgressText(progress);
                addingNew = false;
            }
        }

        @Override
        public void onScrollProgress(View view, int left, int oldLeft, boolean fromUser) {
            int progress = subtitleLineScroll.getProgress();
            // Programmatic scrolls always seek; user scrolls seek only when the timeline allows
            // dragging and the player is paused.
            if (!fromUser || (subtitleLines.canDrag() && !(player.isPlaying()))) {
                player.seekTo(progress);
                refreshSelection(progress);
                updateProgressText(progress);
            }
        }

        @Override
        public void onScrollEnd(View view, int left, int oldLeft, boolean fromUser) {
            int progress = subtitleLineScroll.getProgress();
            if (!fromUser && player != null) {
                player.seekTo(progress);
            }
            updateProgressText(progress);
            // Releases the lock set by a list-item click so updateSelection runs again after the
            // scroll settles.
            seekLocked = false;
        }
    };

    /**
     * Registered in initData and removed in onDestroyView and exit.
     */
    public EditorCallback.PlayerListener playerListener = new EditorCallback.PlayerListener() {

        @Override
        public void onPrepared() {
        }

        @Override
        public void onProgress(int current, int total) {
            // The timeline and time label follow playback on every tick.
            updateProgress(current);

            // While adding, the new clip's bar is stretched to the current position once playback
            // has passed its start; while editing, any tick commits the edit and playback
            // continues.
            if (editMode == 1) {
                if (pendingSound != null && pendingSound.getStart() < current) {
                    subtitleLines.updateSubTime(pendingSound.getId(), pendingSound.getStart(), current);
                }
            } else if (editMode == 2) {
                finishSelection();
                player.start();
            }

            // playing while the music picker is shown closes the picker
            if (player.isPlaying() && soundSelectLayout != null && soundSelectLayout.getVisibility() == View.VISIBLE) {

                onLeftClick();

                pausePlayback();
            }

        }

        @Override
        public void onCompleted() {
            // On completion the timeline jumps to its end, and an open add or edit, shown by the
            // button reading complete, is committed and rewound to 0.
            scrollToEnd();
            if (addButton.getText().toString().equals(context.getString(R.string.complete))) {
                finishSelection();
                player.seekTo(0);
                updateProgress(0);
            }

        }
    };
    /**
     * Set by a list-item click so updateSelection keeps the clicked item instead of reselecting by
     * position; scroll end and touch down clear it.
     */
    public boolean seekLocked = false;
    /**
     * -1 means no sound is selected.
     */
    public int selectedSoundId = -1;
    /**
     * Set through markUserChanged and cleared in onViewCreated; with saved and isUnchanged it
     * decides whether closing the picker leaves the page.
     */
    public boolean userChanged = false;
    /**
     * The sound being added in mode 1, or a copy of the one being edited in mode 2;
     * savePendingSound writes it into sounds by id.
     */
    public SoundInfo pendingSound;

    public void markUserChanged() {
        this.userChanged = true;
    }

    /**
     * Arguments are an empty Bundle; all state comes from the activity and AppConfig.
     */
    public static SoundFragment newInstance() {
        SoundFragment frag = new SoundFragment();
        Bundle b = new Bundle();
        frag.setArguments(b);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TAG and mPageName are BaseFragment fields and are set before any view exists.
        TAG = "SoundFragment";
        mPageName = getString(R.string.sound);
    }

    /**
     * Needs onAttach to have run, because it reads host.getScenes() and player.getDuration().
     */
    private void initView() {
        titleView = (TextView) $(R.id.tvTitle);
        topBar = (RelativeLayout) $(R.id.tmpBar);
        titleView.setText(R.string.sound);
        ImageView sure_btn = (ImageView) $(R.id.btnRight);
        sure_btn.setImageResource(R.drawable.btn_bottom_sure_2);
        addedView = (TextView) $(R.id.tvAdded);
        soundList = (RecyclerView) $(R.id.recyclerView);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        soundList.setLayoutManager(layoutManager);

        DefaultItemAnimator animator = new DefaultItemAnimator();
        soundList.setItemAnimator(animator);

        soundAdapter = new SoundListAdapter();
        // A list-item click locks the selection, pauses, seeks to the item's start and opens it
        // for editing on the timeline.
        soundAdapter.setOnItemClickListener(new IndexedCallback<SoundInfo>() {
            @Override
            public void onItemChanged(int position, SoundInfo pos) {
                seekLocked = true;
                if (player.isPlaying()) {
                    pausePlayback();
                }
                selectedSoundId = pos.getId();
                player.seekTo(pos.getStart());
                scrollTimelineTo(durationToScroll(pos.getStart()));
                updateProgressText(pos.getStart());
                editSound(pos);
                subtitleLines.selectSub(selectedSoundId);
                subtitleLines.setEditingId(selectedSoundId);
            }
        });
        soundList.setAdapter(soundAdapter);

        addButton = (Button) $(R.id.btn_add_item);
        // setCompoundDrawables uses the drawable's own bounds, so they are set from its minimum
        // size first; the icon goes in the top slot.
        Drawable leftDrawable = ContextCompat.getDrawable(this.context, R.drawable.ic_sound_effects);
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        addButton.setCompoundDrawables(null, leftDrawable, null, null);

        editButton = (Button) $(R.id.btn_edit_item);
        editButton.setVisibility(View.GONE);
        deleteButton = $(R.id.btn_del_item);
        $(R.id.btn_copy_item).setEnabled(false);

        timeLayout = (LinearLayout) $(R.id.llTime);
        addProgressView = (TextView) $(R.id.tvAddProgress);

        totalDurationView = (TextView) $(R.id.tv_total_duration);

        fastStartButton = (ImageView) $(R.id.btn_fast_start);
        fastEndButton = (ImageView) $(R.id.btn_fast_end);

        // This button is the volume control; onClick routes its id to showVolumeFragment.
        volumeButton = (ExtButton) $(R.id.btn_del_volume);
        volumeButton.setVisibility(View.VISIBLE);

        volumeButton.setText(R.string.volume);

        addLayout = mRoot.findViewById(R.id.add_layout);
        playerStateIcon = (ImageView) $(R.id.ivPlayerState);

        subtitleLineScroll = (TimelineHorizontalScrollView) $(R.id.priview_subtitle_line);
        subtitleLineScroll.setAutoCenter(true);

        subtitleLines = (ThumbNailLines) $(R.id.subline_view);
        subtitleLines.setEnableRepeat(true);
        subtitleLines.setNeedOverall(true);
        subtitleLines.setEnableAnim(false);
        subtitleLines.setScrollView(subtitleLineScroll);
        subtitleLines.setSceneList(host.getScenes());
        // The fields keep state across the callbacks of one drag; rangeAdjusted lives as long as
        // the listener, so its reset happens once.
        subtitleLines.setSubtitleThumbNailListener(new DragListener() {
            private SoundInfo info;
            private int startPx, endPx, lastX;
            private boolean pausedByDrag;
            private boolean rangeAdjusted = false;

            @Override
            public void onMove(int id, int start, int end) {
                timeLayout.setVisibility(View.GONE);
                saved = true;
                // remember the previous start to tell the drag direction
                lastX = startPx;
                pausedByDrag = false;

                if (player != null) {
                    player.pause();
                    // A pressed thumb value of 2 previews the end time and 1 the start time; any
                    // other value does not seek.
                    if (subtitleLines.getPressedThumb() == 2) {
                        player.seekTo(end);
                    } else if (subtitleLines.getPressedThumb() == 1) {
                        player.seekTo(start);
                    }
                    pausedByDrag = true;
                }

                startPx = start;
                endPx = end;
                // If the id is not in sounds, info stays null and onTouchUp writes nothing.
                int index = TimeUtils.indexOfId(sounds, id);
                info = null;
                if (index >= 0) {
                    info = sounds.get(index);
                    if (info != null && id == info.getId() && !rangeAdjusted) {
                        info.setStart(0);
                        info.setEnd(player.getDuration());
                        info.syncMusicLine();
                        sounds.set(index, info);
                        rangeAdjusted = true;
                    }
                }

                // The arrows show drag direction against the previous start: moving from 1200 to
                // 1500 shows the right arrow, and equal values leave the arrows unchanged.
                if (pausedByDrag) {
                    if (start > lastX) {
                        $(R.id.arrow_left).setVisibility(View.GONE);
                        $(R.id.arrow_right).setVisibility(View.VISIBLE);
                    } else if (start < lastX) {
                        $(R.id.arrow_left).setVisibility(View.VISIBLE);
                        $(R.id.arrow_right).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onTouchDown() {
                // Touching the timeline while an add or edit is open commits it first.
                pausePlayback();
                seekLocked = false;
                if (addButton.getText().toString()
                        .equals(context.getString(R.string.complete))) {
                    finishSelection();
                }
            }

            @Override
            public void onTouchUp() {
                timeLayout.setVisibility(View.VISIBLE);
                if (pausedByDrag) {
                    player.seekTo(subtitleLineScroll.getProgress());
                    $(R.id.arrow_left).setVisibility(View.GONE);
                    $(R.id.arrow_right).setVisibility(View.GONE);
                }

                if (player != null) {
                    player.pause();
                }

                // The dragged range reaches the model only here; onMove just records startPx and
                // endPx.
                if (info != null) {
                    info.setStart(startPx);
                    info.setEnd(endPx);
                    info.syncMusicLine();
                }

                updateProgress(player.getCurrentPosition());
                refreshSelection(player.getCurrentPosition());
            }

            @Override
            public void onDirectionChanged(boolean isLeft, int currentThumb) {
                if (player != null) {
                    player.pause();
                }
            }
        });
        // metrics must be set before initData calls layoutTimeline.
        metrics = CoreUtils.getMetrics();
        totalDurationView.setText(TimeFormatter.format(player.getDuration(), true, true));
        fastStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.isPlaying()) {
                    player.pause();
                }
                // Jumps 50 ms past the start rather than to 0.
                scrollTimelineTo(durationToScroll(50L));
                updateProgressText(50);
            }
        });
        fastEndButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.isPlaying()) {
                    player.pause();
                }
                // Scrolls to the full duration but labels 50 ms earlier; with totalDuration 60000
                // the label reads 59950.
                scrollTimelineTo(durationToScroll(totalDuration));
                updateProgressText(totalDuration - 50);
            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // initView must run before initData, which uses the views, metrics and listeners it sets
        // up.
        mRoot = inflater.inflate(R.layout.fragment_sound_layout, container, false);
        initView();
        initData();
        return mRoot;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subtitleLines != null) {
            subtitleLines.releaseBitmaps(true);
        }
        // Cancels a load still pending from onViewCreated, which would otherwise reach the views
        // after destroy.
        progressHandler.removeCallbacks(loadRunnable);
        mRoot = null;
        loaded = false;
    }

    @Override
    public void onDestroyView() {
        // The listeners are detached here so the player and timeline stop calling into this
        // fragment's views.
        subtitleLineScroll.removeScrollListener(seekListener);
        subtitleLineScroll.setViewTouchListener(null);
        player.removePlayerListener(playerListener);
        updateProgress(0);
        super.onDestroyView();
        loaded = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Click and scroll listeners are attached only after onCreateView has built every view.
        addButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        playerStateIcon.setOnClickListener(this);
        subtitleLineScroll.addScrollListener(seekListener);
        subtitleLineScroll.setViewTouchListener(new TimelineTouchListener() {

            @Override
            public void onActionUp() {
                subtitleLineScroll.stopScroll();
                int progress = subtitleLineScroll.getProgress();
                updateProgressText(progress);
                refreshSelection(progress);
            }

            @Override
            public void onActionMove() {
                int progress = subtitleLineScroll.getProgress();
                player.seekTo(progress);
                updateProgressText(progress);
                refreshSelection(progress);
            }

            @Override
            public void onActionDown() {
                seekLocked = false;
                pausePlayback();
                int progress = subtitleLineScroll.getProgress();
                player.seekTo(progress);
                updateProgressText(progress);
                // topBar is INVISIBLE only after onActivityResult adds a sound, so a touch then
                // commits that add.
                if (topBar.getVisibility() == View.INVISIBLE) {
                    finishSelection();
                }
                refreshSelection(progress);
                addingNew = false;
            }
        });

        // currentPosition is the position initData read from the player.
        refreshSelection(currentPosition);
        userChanged = false;
        updateProgress(currentPosition);

        // Loading is deferred 100 ms through progressHandler; onDestroy removes it if it has not
        // run.
        progressHandler.postDelayed(loadRunnable, 100);
    }

    /**
     * Snapshots the current list, pushes each sound's start, end and id to the timeline, clears
     * the selection and triggers the list redraw.
     */
    public Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            originalSounds.clear();
            ArrayList<SubInfo> sublineInfos = new ArrayList<SubInfo>();

            for (SoundInfo soundInfo : sounds) {
                originalSounds.add(soundInfo);
                sublineInfos.add(new SubInfo(soundInfo.getStart(), soundInfo.getEnd(), soundInfo.getId()));
            }
            subtitleLines.setSubs(sublineInfos);

            selectedSoundId = -1;
            refreshSelection(currentPosition);
            progressHandler.sendEmptyMessage(MSG_PLAY_PROGRESS);
            loaded = true;

        }
    };

    /**
     * Reads position and durations from the player, loads the list from AppConfig, lays out the
     * timeline, then reloads the player and seeks back to the saved position.
     */
    private void initData() {

        currentPosition = player.getCurrentPosition();
        videoView = player.getVideoView();
        scaledDuration = TimeUtils.toMillis(videoView.getDuration());
        totalDuration = player.getDuration();
        addLayout.setVisibility(View.VISIBLE);
        sounds.clear();
        ArrayList<SoundInfo> soundInfos = AppConfig.getInstance().getSoundInfos();
        sounds.addAll(soundInfos);
        layoutTimeline();
        setPlayerStateIcon(R.drawable.edit_music_play);
        addButton.setText(R.string.add_sound);
        if (player != null) {
            player.addPlayerListener(playerListener);
            // reload is followed by a seek so playback stays where it was before the page opened.
            player.reload(true);
            player.seekTo(currentPosition);
            addingNew = true;
        }

        subtitleLines.setCantouch(true);
        subtitleLines.setMoveItem(true);
        updateProgress(currentPosition);
        updateSoundCount();
        soundAdapter.setList(sounds, addedView, -1);
        // The initial scroll is posted to the view's queue instead of being applied while the
        // layout is still being set up.
        subtitleLineScroll.post(new Runnable() {

            @Override
            public void run() {
                subtitleLineScroll.setProgress(currentPosition);
            }
        });
    }

    /**
     * Pads both sides by half the screen so time 0 and the end can sit at the center; with
     * widthPixels 1080 and parentOffset 0, each margin is 540 minus the padding and the width is
     * lineSize[0] plus twice the padding.
     */
    private void layoutTimeline() {
        halfScreenWidth = metrics.widthPixels / 2;
        subtitleLineScroll.setHalfParentWidth(halfScreenWidth - parentOffset);
        lineSize = subtitleLines.layoutThumbs(totalDuration, subtitleLineScroll.getHalfParentWidth());
        subtitleLineScroll.setLineWidth(lineSize[0]);
        subtitleLineScroll.setDuration(totalDuration);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                lineSize[0] + subtitleLines.getpadding() * 2, lineSize[1]);
        params.setMargins(subtitleLineScroll.getHalfParentWidth() - subtitleLines.getpadding(), 0,
                halfScreenWidth - subtitleLines.getpadding(), 0);
        subtitleLines.setLayoutParams(params);
    }

    /**
     * Shared by playback, touch-up and the add flow to move selection, scroll and label together.
     */
    private void updateProgress(int currentPosition) {
        refreshSelection(currentPosition);
        scrollTimelineTo(durationToScroll(currentPosition));
        updateProgressText(currentPosition);
    }

    private void scrollTimelineTo(int scrollTo) {
        subtitleLineScroll.appScrollTo(scrollTo, true);
    }

    /**
     * Converts milliseconds to timeline pixels using the ratio of thumb width to totalDuration,
     * truncated to int.
     */
    private int durationToScroll(long position) {
        return (int) (position * (subtitleLines.getThumbWidth() / totalDuration));
    }

    private void updateProgressText(int position) {
        // Negative positions are shown as 0 and passed on as 0 to the timeline and the adapter.
        if (position < 0) {
            position = 0;
        }
        addProgressView.setText(TimeFormatter.format(position, true, true));
        subtitleLines.setDuration(position);
        soundAdapter.setCurrentPosition(position);
    }

    /**
     * The selected sound's index is passed as skip to findItemAt.
     */
    private void refreshSelection(int currentPosition) {
        updateSelection(currentPosition, indexOfSound(selectedSoundId));
    }

    private void updateSelection(int position, int skip) {
        // While a list-item click holds the lock, buttons and selection are left as that click set
        // them.
        if (seekLocked) {
            return;
        }
        addButton.setEnabled(!cannotAdd(position));
        SoundInfo pos = TimeUtils.findItemAt(sounds, position, skip);

        // A sound under the playhead becomes the selection and enables its buttons; no sound
        // clears the selection and disables them.
        if (pos != null) {
            soundAdapter.setChecked(pos);
            volumeButton.setEnabled(true);
            deleteButton.setEnabled(true);
            if (pos.getId() != selectedSoundId) {
                subtitleLines.selectSub(pos.getId());
                subtitleLines.setEditingId(pos.getId());
                selectedSoundId = pos.getId();
            }
            enableItemButtons();
        } else {
            selectedSoundId = -1;
            subtitleLines.setShowCurrentFalse();

            volumeButton.setEnabled(false);
            deleteButton.setEnabled(false);
            soundAdapter.clearChecked();
        }
    }

    /**
     * Whether the add button shows "add sound" and no sound can be added at the position.
     */
    private boolean cannotAdd(int position) {

        // Only blocks adding in the add state; while the button reads complete it stays enabled.
        return getString(R.string.add_sound).equals(addButton.getText().toString()) && !canAddAt(position, false);
    }

    private int indexOfSound(int id) {
        return TimeUtils.indexOfId(sounds, id);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_add_item) {
            onAddClick();
        } else if (id == R.id.btn_del_volume) {
            showVolumeFragment();
        } else if (id == R.id.btn_del_item) {
            deleteSound();
        } else if (id == R.id.ivPlayerState) {
            togglePlay();
        }
    }

    private void togglePlay() {
        if (player.isPlaying()) {
            pausePlayback();
        } else {
            // Within 300 ms of the end, play restarts from 0: with duration 60000 and position
            // 59800 the gap is 200, so it seeks to 0.
            if (Math.abs(player.getCurrentPosition() - player.getDuration()) < 300) {
                player.seekTo(0);
            }
            player.start();
            setPlayerStateIcon(R.drawable.edit_music_pause);
        }
    }

    /**
     * Opens the volume panel for the sound under the playhead; with no sound there, the buttons go
     * back to the add state.
     */
    private void showVolumeFragment() {
        playerStateIcon.setImageResource(R.drawable.edit_music_play);
        player.pause();
        int position = player.getCurrentPosition();
        final SoundInfo sound = TimeUtils.findItemAt(sounds, Math.max(0, position), -1);
        if (sound != null) {
            if (volumeFragment == null) {
                volumeFragment = AudioVolumeFragment.newInstance();
            }
            // The index is taken when the panel opens, and onSure writes the new mix factor back
            // to that slot.
            final int index = indexOfSound(sound.getId());
            volumeFragment.setCallback(new AudioVolumeFragment.VolumeListener() {
                @Override
                public void onBack() {
                    hideVolumeFragment();
                }

                @Override
                public void onSure() {
                    sound.setMixFactor(volumeFragment.getSoundMixFactor());
                    sounds.set(index, sound);
                    hideVolumeFragment();
                }
            });
            volumeFragment.setSoundInfo(sound);
            $(R.id.audioVolumeParent).setVisibility(View.VISIBLE);
            // The volume panel replaces audioLayout, which stays hidden until hideVolumeFragment.
            changeFragment(R.id.audioVolumeParent, volumeFragment);
            $(R.id.audioLayout).setVisibility(View.GONE);
        } else {
            showAddState();
        }
    }

    private void hideVolumeFragment() {
        $(R.id.audioLayout).setVisibility(View.VISIBLE);
        removeFragment(volumeFragment);
        $(R.id.audioVolumeParent).setVisibility(View.GONE);
        // Cleared so the next open creates a fresh AudioVolumeFragment.
        volumeFragment = null;
    }

    private void pausePlayback() {
        player.pause();
        setPlayerStateIcon(R.drawable.edit_music_play);
    }

    /**
     * Deletes the selected sound, or the one under the playhead when nothing is selected, then
     * saves, reloads and seeks back to the position read before the reload.
     */
    private void deleteSound() {
        pausePlayback();
        int position = player.getCurrentPosition();
        if (selectedSoundId != -1) {
            for (int i = 0; i < sounds.size(); i++) {
                if (sounds.get(i).getId() == selectedSoundId) {
                    sounds.remove(i);
                    subtitleLines.removeSub(selectedSoundId);
                    selectedSoundId = -1;
                    break;
                }
            }

        } else {
            SoundInfo info = TimeUtils.findItemAt(sounds, position, -1);
            if (info != null) {
                for (int i = 0; i < sounds.size(); i++) {
                    if (sounds.get(i).getId() == info.getId()) {
                        sounds.remove(i);
                        subtitleLines.removeSub(info.getId());
                        break;
                    }
                }
            }

        }
        editMode = 0;
        // The shortened list is written to AppConfig before the player reloads.
        AppConfig.getInstance().setSoundInfos(sounds);
        player.reload(true);
        subtitleLines.setShowCurrentFalse();
        player.seekTo(position);
        showAddState();
        updateSoundCount();
        seekLocked = false;
        soundAdapter.setList(sounds, addedView, -1);

        refreshSelection(position);
    }

    /**
     * The button text decides the action: add_sound starts an add and complete commits the open
     * edit.
     */
    private void onAddClick() {
        if (player != null && player.isPlaying()) {
            pausePlayback();
        }
        String s = addButton.getText().toString();
        if (s.equals(context.getString(R.string.add_sound))) {
            addSound();
        } else if (s.equals(context.getString(R.string.complete))) {
            finishSelection();
        }
    }

    /**
     * The toast variant of canAddAt explains a refusal; on success the picker opens as an activity
     * or, when bound, as an embedded fragment.
     */
    private void addSound() {
        int pos = player.getCurrentPosition();
        // Right after initData the player may report 0, so the position captured there is used
        // instead.
        if (pos == 0 && addingNew) {
            pos = currentPosition;
        }
        if (canAddAt(pos, true)) {
            addingNew = false;
            editMode = 1;
            MusicManager.getInstance().init(context);

            if (soundSelectLayout == null) {
                // Request code 1001 is matched in onActivityResult.
                MoreMusicActivity.launch(getContext(), musicTitle, musicSubtitle, 1001);

            } else {
                if (musicFragment == null) {
                    musicFragment = SoundSelectionFragment.newInstance(musicTitle, musicSubtitle);
                    musicFragment.setSelectListener(new SoundSelectionFragment.SoundSelectListener() {
                        @Override
                        public void onMusicSelected(AudioMusicInfo pos) {

                            soundSelectLayout.setVisibility(View.GONE);
                            Intent data = new Intent();
                            data.putExtra("musicinfo.....", pos);
                            onActivityResult(1001, Activity.RESULT_OK, data);

                        }

                        @Override
                        public void onCancel() {
                            onLeftClick();
                        }
                    });
                }
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(soundSelectLayout.getId(), musicFragment);
                ft.commit();
                soundSelectLayout.setVisibility(View.VISIBLE);
            }
        } else {
            addLayout.setVisibility(View.VISIBLE);
            updateSoundCount();
            addButton.setEnabled(false);
        }
    }

    /**
     * Accepts a time only if it lies between the head and the tail margins. With duration 60000,
     * head 2000 and tail 3000, videoLength is 60000 - 10 - 3000 - 2000 = 54990 and betweenGap is
     * min(2749, 500) = 500. Times below 2000 or above 2000 + 54990 - 500 = 56490 are rejected,
     * and the toast is shown only when showToast is set.
     */
    private boolean canAddAt(int time, boolean showToast) {
        // Negative times are treated as 0.
        time = Math.max(0, time);

        int heard = AppConfig.getInstance().getHeadDuration();
        if (time < heard) {
            if (showToast) {
                onToast(R.string.add_video_head_failed);
            }
            return false;
        }
        int mValueAnimatorLength = 10;
        int tailPadding = AppConfig.getInstance().getTailDuration();
        int videoLength = player.getDuration() - mValueAnimatorLength - tailPadding - heard;
        if (time > heard + videoLength) {
            if (showToast) {
                onToast(R.string.add_video_end_failed);
            }
            return false;
        }
        int betweenGap = Math.min(videoLength / 20, 500);
        // The threshold is videoLength + heard - betweenGap: the last betweenGap ms before the
        // tail are rejected too.
        if (time > videoLength + heard - betweenGap) {
            if (showToast) {
                onToast(R.string.add_video_between_failed);
            }
            return false;
        }
        return true;
    }

    @Override
    public void onRightClick() {
        if (editMode == 2 || editMode == 1) {
            if (player != null && player.isPlaying()) {
                pausePlayback();
            }
            finishSelection();
        } else {
            exit(true);
        }
    }

    @Override
    public void onLeftClick() {
        if (soundSelectLayout != null && soundSelectLayout.getVisibility() == View.VISIBLE) {
            soundSelectLayout.setVisibility(View.GONE);
            if (userChanged && !saved && isUnchanged()) {
                exit(false);
            }
        } else {
            // A drag or any list difference asks for confirmation before changes are discarded.
            if (saved || !isUnchanged()) {
                showCancelDialog();
            } else {
                exit(false);
            }
        }
    }

    /**
     * Compares size first, then each element in order with equals, so a reorder counts as a
     * change.
     */
    private boolean isUnchanged() {
        if (sounds.size() != originalSounds.size()) {
            return false;
        }
        int size = sounds.size();
        for (int i = 0; i < size; i++) {
            if (!sounds.get(i).equals(originalSounds.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only the confirm button acts: it leaves the page and restores the snapshot.
     */
    private void showCancelDialog() {
        DialogUtils.createAlertDialog(context, context.getString(R.string.dialog_tips),
                context.getString(R.string.cancel_all_changed), context.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }, context.getString(R.string.sure),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exit(false);
                        dialog.dismiss();
                    }
                }, false, null).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                // Both the activity and the embedded picker put the chosen AudioMusicInfo under
                // this extra key.
                AudioMusicInfo musicInfo = data.getParcelableExtra("musicinfo.....");

                String title = musicInfo.getName();
                int position = player.getCurrentPosition();

                int heard = AppConfig.getInstance().getHeadDuration();

                int tailPadding = AppConfig.getInstance().getTailDuration();
                // With totalDuration 60000, head 2000 and tail 3000, videoLength is 55000,
                // betweenGap is 500 and tailOffset is 56500, so a later playhead places the clip
                // at 0.
                int videoLength = totalDuration - heard - tailPadding;
                int betweenGap = Math.min(videoLength / 20, 500);
                int tailOffset = videoLength + heard - betweenGap;
                if (position > tailOffset) {
                    position = 0;
                }

                pendingSound = new SoundInfo();
                pendingSound.setName(title);
                pendingSound.setStart(position);
                // The end is the start plus the trimmed length: start 5000 with trim 1000 to 4000
                // gives end 8000.
                pendingSound.setEnd(position + musicInfo.getTrimEnd() - musicInfo.getTrimStart());
                pendingSound.setTrmeStart(musicInfo.getTrimStart());
                pendingSound.setTrmeEnd(musicInfo.getTrimEnd());
                pendingSound.setId(TimeUtils.nextId());
                pendingSound.setPath(musicInfo.getPath());
                pendingSound.setMixFactor(defaultMixFactor);

                // The bar is added to the timeline before finishSelection reads its range back
                // through getSubRangeMs.
                subtitleLines.addSub(pendingSound.getStart(), pendingSound.getEnd(), "", pendingSound.getId());
                sounds.add(pendingSound);

                soundAdapter.setList(sounds, addedView, -1);
                AppConfig.getInstance().setSoundInfos(sounds);
                updateSoundCount();
                editMode = 1;
                // The hidden top bar marks an open add, which a timeline touch-down commits.
                topBar.setVisibility(View.INVISIBLE);

                // editMode is 1 here, so savePendingSound stores the new sound at once using the
                // range just drawn.
                finishSelection();

                player.seekTo(position);

                updateProgress(position);

            } else {
                // On cancel the player is reloaded either way; the page closes only if nothing
                // differs from the snapshot and the user had changed something.
                if (userChanged && !saved && isUnchanged()) {
                    player.reload(true);
                    exit(false);
                } else {
                    player.reload(true);
                    if (addLayout.getVisibility() == View.GONE) {
                        // When the add panel is hidden, the timeline is re-centered on
                        // currentPosition after the current frame.
                        subtitleLineScroll.post(new Runnable() {
                            @Override
                            public void run() {
                                subtitleLineScroll.appScrollTo(durationToScroll(currentPosition), false);
                            }
                        });

                    }
                    editMode = 0;
                }
            }

            addLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Edits work on a copy; the list entry is replaced by id only when savePendingSound runs.
     */
    private void editSound(SoundInfo sound) {
        if (sound != null) {
            editMode = 2;
            pendingSound = new SoundInfo(sound);
            updateSoundCount();
            enterEditState();
        }
    }

    /**
     * The complete label is read as the state flag by cannotAdd, onAddClick, onCompleted and
     * onTouchDown.
     */
    private void enterEditState() {
        addButton.setText(R.string.complete);
        deleteButton.setEnabled(true);
        volumeButton.setEnabled(true);
    }

    /**
     * The add_sound label marks the idle state, and the top bar hidden for an add is shown again.
     */
    private void showAddState() {
        addButton.setText(R.string.add_sound);
        deleteButton.setEnabled(false);
        volumeButton.setEnabled(false);
        topBar.setVisibility(View.VISIBLE);
    }

    private void enableItemButtons() {
        volumeButton.setEnabled(true);
        deleteButton.setEnabled(true);
    }

    /**
     * Moves the playhead to the full thumb width and shows the play icon after playback ends.
     */
    private void scrollToEnd() {
        scrollTimelineTo((int) subtitleLines.getThumbWidth());
        updateProgressText(totalDuration);
        playerStateIcon.setImageResource(R.drawable.edit_music_play);
    }

    /**
     * The context must implement EditorCallback and the activity PlayerHost; otherwise these casts
     * throw ClassCastException.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.context = activity;
        player = (EditorCallback) activity;
        host = (PlayerHost) getActivity();
    }

    public void setPlayerStateIcon(@DrawableRes int resId) {
        // isRunning comes from BaseFragment; before the views exist or while not running, the icon
        // is left unchanged.
        if (isRunning && playerStateIcon != null) {
            playerStateIcon.setImageResource(resId);
        }
    }

    private void updateSoundCount() {
        sounds.size();
    }

    /**
     * Ends adding or editing: stores the pending sound and returns to the add state.
     */
    private void finishSelection() {
        if (editMode == 1 || editMode == 2) {
            savePendingSound();
        }
        pendingSound = null;
        showAddState();
        updateSoundCount();
        soundAdapter.setList(sounds, addedView, -1);
        editMode = 0;

        // The player is reloaded after every commit, even when nothing was pending.
        player.reload(true);
    }

    /**
     * Leaves the sound page; without keepChanges the original sound list is restored.
     */
    private void exit(boolean keepChanges) {
        saved = false;
        if (!keepChanges) {
            // Restoring the snapshot puts the list saved before the page opened back into
            // AppConfig.
            AppConfig.getInstance().setSoundInfos(originalSounds);
        }
        sounds.clear();
        originalSounds.clear();
        pendingSound = null;
        addLayout.setVisibility(View.GONE);
        if (subtitleLines != null) {
            subtitleLines.clearAll();
        }
        // The listener is detached before the reload and seek that keep the playhead where it was.
        player.removePlayerListener(playerListener);
        int position = player.getCurrentPosition();
        player.reload(true);
        player.seekTo(position);
        subtitleLines.clearAll();
        // Hands control back to the host once the timeline and lists are cleared.
        player.onBack();
        loaded = false;
    }

    public void setMusicInfo(String title, String subtitle) {
        this.musicTitle = !TextUtils.isEmpty(title) ? title : "";
        this.musicSubtitle = !TextUtils.isEmpty(subtitle) ? subtitle : "";
    }

    /**
     * Without this call soundSelectLayout stays null and addSound opens the picker as an activity.
     */
    public void bindSoundSelect(ViewGroup parent) {
        soundSelectLayout = parent.findViewById(R.id.soundSelect);
    }

    /**
     * Takes the final range from the timeline, fits the trim to the music length, replaces the
     * entry with the same id and saves the list.
     */
    private void savePendingSound() {
        if (pendingSound == null) {
            return;
        }
        pendingSound.setMixFactor(defaultMixFactor);// default

        int[] range = subtitleLines.getSubRangeMs(pendingSound.getId());

        // With no timeline range, the sound keeps its old times and only the list is saved.
        if (range != null) {
            int musicWalkerDuration = range[1] - range[0];
            int musicDuration = TimeUtils.toMillis(pendingSound.getmMusic().getIntrinsicDuration());
            // The trim end is capped at the music length: with music 30000, trim start 5000 and a
            // 30000 ms range, 30000 is over 25000, so it is set to 30000; a 10000 ms range gives
            // 15000.
            if (musicWalkerDuration > (musicDuration - pendingSound.getTrmeStart())) {
                pendingSound.setTrmeEnd(musicDuration);
            } else {
                pendingSound.setTrmeEnd(pendingSound.getTrmeStart() + musicWalkerDuration);
            }

            pendingSound.setStart(range[0]);
            pendingSound.setEnd(range[1]);

            // If no entry has this id, nothing is replaced but the list is still saved.
            for (int i = 0; i < sounds.size(); i++) {
                if (sounds.get(i).getId() == pendingSound.getId()) {
                    sounds.set(i, pendingSound);
                    break;
                }
            }

        }
        AppConfig.getInstance().setSoundInfos(sounds);
    }
}
