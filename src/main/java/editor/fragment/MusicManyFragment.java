/*
 * Manages several music tracks placed on a video timeline. The host activity, used as
 * EditorCallback, plays the project while a horizontal timeline scrolls with it, and
 * ThumbNailLines draws each SoundInfo as a segment whose ends can be dragged. soundList is the
 * working list and originalSoundList is the snapshot that loadSoundsTask takes of it. Each push of
 * the list to AppConfig's music list is followed by player.reload(true). New music comes from
 * MoreMusicActivity (request 1002) through onActivityResult, and a tapped item is edited as a copy
 * in editingSound until finishMusicEdit writes it back. Lifecycle order matters: onAttach supplies
 * player and host, onCreateView builds views and starts playback, onViewCreated loads the list,
 * and onDestroyView and onDestroy detach listeners and drop references.
 */
package editor.fragment;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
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
import com.dordavia.model.AudioMusicInfo;
import com.dordavia.model.CloudAuthorizationInfo;
import com.dordavia.model.SoundInfo;
import com.dordavia.ui.SubInfo;
import com.dordavia.ui.edit.ThumbNailLines;
import com.dordavia.videoeditor.widgets.TimelineHorizontalScrollView;

import java.util.ArrayList;

import app.editor.AppConfig;
import app.editor.EditorCallback;
import app.effect.list.SoundListAdapter;
import app.progress.DragListener;
import internal.sdk.music.MusicManager;
import e.y.editor.ui.IndexedCallback;
import e.y.editor.ui.PlayerHost;
import e.y.editor.DialogUtils;
import e.y.editor.TimeFormatter;
import e.y.editor.TimeUtils;
import app.editor.widget.timeline.TimelineScrollListener;
import app.editor.widget.timeline.TimelineTouchListener;

public class MusicManyFragment extends BaseFragment implements View.OnClickListener {
    /**
     * What value loadSoundsTask posts once the segments are in place, so the adapter refresh and
     * button reset run in handleMessage.
     */
    public static final int MSG_SYNC = 150;
    private Button addButton;
    private View delItemButton;
    private ArrayList<SoundInfo> soundList = new ArrayList<>();
    private RecyclerView recyclerView;
    private SoundListAdapter soundAdapter;
    private TextView addedText;
    private TextView progressText;
    private ImageView fastStartButton;
    private ImageView fastEndButton;
    private TextView totalDurationText;
    private ImageView playerStateIcon;
    private Context context;
    private TimelineHorizontalScrollView timelineView;
    private ThumbNailLines sublineView;
    private EditorCallback player;
    private int[] lineSizes;
    private DisplayMetrics metrics;
    private LinearLayout timeLayout;
    private ExtButton delVolumeButton;
    private PlayerHost listener;
    /**
     * Snapshot filled by loadSoundsTask with the same SoundInfo objects held in soundList. Drags
     * change those objects in place, so the changed flag must record them, because
     * isSoundListUnchanged would not see them.
     */
    private ArrayList<SoundInfo> originalSoundList = new ArrayList<>();
    /**
     * Playhead time, in ms, captured when the picker was opened. onActivityResult places the new
     * sound at the player's position at that later moment.
     */
    private int addPosition;
    private View addLayout;
    private boolean dataLoaded = false;
    /**
     * Subtracted from half the screen width in layoutTimeline, so it shifts where time 0 sits on
     * the timeline.
     */
    public int leftOffset = 0;
    /**
     * Set by any segment drag. onLeftClick and the cancelled-picker path treat it as an unsaved
     * change even when the list compares equal.
     */
    private boolean changed = false;
    private int mode = 0;//0表示没有添加状态,1表示添加状态，2表示编辑状态
    private int sceneDuration = 0;
    /**
     * Copy of the item being added or edited. applyEditedSound swaps it back into soundList by id.
     */
    private SoundInfo editingSound;
    /**
     * True while the seek to savedPosition made in initPlayback has not yet been overtaken by user
     * scrolling, a picker result or onPrepared. openMusicPicker uses it to replace a reported
     * position of 0.
     */
    private boolean restorePending = false;
    private AudioVolumeFragment audioVolumeFragment;

    /**
     * Stays true until onViewCreated finishes. While true, onScrollProgress seeks only for scrolls
     * that cannot stop.
     */
    private boolean idle = true;
    private int videoDuration = 1000;
    private int halfScreenWidth = 0;
    private int defaultMixFactor = 50;//默认音乐的音量比例是50%

    /**
     * Messages are handled on the looper of the thread that constructed the fragment, which is
     * where loadSoundsTask's MSG_SYNC refresh runs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SYNC:
                    soundAdapter.setList(soundList, addedText, -1);
                    resetAddButton();
                    break;
            }
        }
    };

    /**
     * Leaves the page. When committed is false, the AppConfig list is first set back to the
     * snapshot, and then both lists, the segments and the editing copy are cleared.
     */
    private void releaseEditing(boolean committed) {
        changed = false;

        if (!committed) {
            AppConfig.getInstance().setMusicList(originalSoundList);
        }

        soundList.clear();
        originalSoundList.clear();
        editingSound = null;

        addLayout.setVisibility(View.GONE);

        if (sublineView != null) {
            sublineView.clearAll();
        }

        // The position is read before reload and seeked to afterwards, so the playhead stays where
        // the user left it.
        savedPosition = player.getCurrentPosition();
        player.removePlayerListener(playerListener);
        player.reload(true);
        player.seekTo(savedPosition);

        sublineView.release();
        // Unregisters this page's playerListener before handing control back to the host.
        // Otherwise the listener would keep driving this page's views.
        player.onBack();
        dataLoaded = false;
    }

    private void scrollTimelineTo(int positionPx) {
        timelineView.appScrollTo(positionPx, true);
    }

    private void enableActionButtons() {
        delItemButton.setEnabled(true);
        delVolumeButton.setEnabled(true);
    }

    /**
     * Syncs the item selection and the button states with a playhead time. activeIndex is the
     * position of editingId in soundList and is passed to TimeUtils.findItemAt. Nothing happens
     * while suppressSelection is set, which keeps a list click from being undone by the seek it
     * triggers.
     */
    private void selectSoundAt(int time, int activeIndex) {
        if (suppressSelection)
            return;

        // canAddAt is true only when the button reads add_music and the time fails
        // validateAddPosition. So the button is disabled exactly then, and in "complete" mode it
        // stays enabled.
        addButton.setEnabled(!canAddAt(time));
        SoundInfo sound = TimeUtils.findItemAt(soundList, time, activeIndex);
        if (sound != null) {
            soundAdapter.setChecked(sound);
            // Only when the found sound differs from the current editingId does the timeline
            // selection move and editingId change. Repeated calls at the same spot leave them as
            // they are.
            if (sound.getId() != editingId) {
                sublineView.selectSub(sound.getId());
                sublineView.setEditingId(sound.getId());
                editingId = sound.getId();
                soundAdapter.clearChecked();
            }
            delVolumeButton.setEnabled(true);
            delItemButton.setEnabled(true);
        } else {
            delVolumeButton.setEnabled(false);
            delItemButton.setEnabled(false);
            sublineView.setShowCurrentFalse();
            editingId = -1;
            soundAdapter.clearChecked();
        }
    }

    /**
     * Order-sensitive and based on equals. Lists that hold the same items in a different order
     * count as changed.
     */
    private boolean isSoundListUnchanged() {
        if (soundList.size() != originalSoundList.size())
            return false;

        int count = soundList.size();
        for (int i = 0; i < count; i++) {
            if (!soundList.get(i).equals(originalSoundList.get(i)))
                return false;
        }
        return true;
    }

    /**
     * Reverses openAudioVolume: shows the audio panel again and removes the volume fragment with
     * its container.
     */
    private void closeAudioVolume() {
        $(R.id.audioLayout).setVisibility(View.VISIBLE);
        removeFragment(audioVolumeFragment);
        $(R.id.audioVolumeParent).setVisibility(View.GONE);
    }

    /**
     * Must run after initView, because it uses addLayout, the timeline views and soundAdapter.
     * sceneDuration comes from the video view converted by TimeUtils.toMillis, while videoDuration
     * is the player's total used for timeline scaling.
     */
    private void initPlayback() {
        savedPosition = player.getCurrentPosition();
        videoView = player.getVideoView();
        sceneDuration = TimeUtils.toMillis(videoView.getDuration());
        videoDuration = player.getDuration();

        addLayout.setVisibility(View.VISIBLE);
        layoutTimeline();

        setPlayIcon(R.drawable.edit_music_play);//播放按钮图标
        if (player != null) {
            player.addPlayerListener(playerListener);//每次进入编辑页面时，绑定
            // restorePending is raised after seeking, so openMusicPicker can fall back to
            // savedPosition if the player still reports 0.
            player.reload(true);
            player.seekTo(savedPosition);//定位到上次退出的状态
            restorePending = true;
        }

        sublineView.setCantouch(true);
        sublineView.setMoveItem(true);
        soundAdapter.setList(soundList, addedText, -1);

        // Posted so that setProgress runs after the timeline has been laid out with the sizes from
        // layoutTimeline.
        timelineView.post(new Runnable() {
            @Override
            public void run() {
                timelineView.setProgress(savedPosition);
            }
        });
    }

    private VirtualVideoView videoView;

    private CloudAuthorizationInfo cloudAuth = null;

    private String typeUrl;
    private String dataUrl;
    private int savedPosition = 0;
    private boolean cloudEnabled;
    private boolean cancelRequested = false;

    /**
     * Looks up every view and wires the list click, the segment drag callbacks and the
     * jump-to-start and jump-to-end buttons. It reads player and listener, so onAttach must
     * already have run.
     */
    private void initView() {
        titleView = (TextView) $(R.id.tvTitle);

        $(R.id.btn_edit_item).setVisibility(View.GONE);

        delVolumeButton = (ExtButton) $(R.id.btn_del_volume);
        delVolumeButton.setOnClickListener(this);

        delVolumeButton.setVisibility(View.VISIBLE);
        ((ImageView) $(R.id.btnRight)).setImageResource(R.drawable.btn_bottom_sure_2);

        addedText = (TextView) $(R.id.tvAdded);

        recyclerView = (RecyclerView) $(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        soundAdapter = new SoundListAdapter();

        // A tap on a list item pauses playback, moves the playhead and timeline to the item's
        // start and begins editing a copy of it. suppressSelection is set first so that the
        // resulting scroll and seek do not reselect another item.
        soundAdapter.setOnItemClickListener(new IndexedCallback<SoundInfo>() {
            @Override
            public void onItemChanged(int position, SoundInfo item) {
                suppressSelection = true;
                if (player.isPlaying()) {
                    pausePlayer();
                }
                editingId = item.getId();//转变待编辑的音乐id
                player.seekTo(item.getStart());//根据点击item左侧的开始时间来变更待播放位置
                scrollTimelineTo(timeToPixel(item.getStart()));

                updateDurationLabel(item.getStart());//更新音乐当前的起始时间
                startEditSound(item);
                sublineView.selectSub(editingId);
                sublineView.setEditingId(editingId);
            }
        });

        recyclerView.setAdapter(soundAdapter);

        addButton = (Button) $(R.id.btn_add_item);
        addButton.setText(context.getString(R.string.add_music));
        // 给按钮加图标
        Drawable drawableNormal = ContextCompat.getDrawable(context, R.drawable.ic_music);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // the drawable's own minimum size.
        drawableNormal.setBounds(0, 0, drawableNormal.getMinimumWidth(), drawableNormal.getMinimumHeight());
        addButton.setCompoundDrawables(null, drawableNormal, null, null);

        delItemButton = $(R.id.btn_del_item);

        timeLayout = (LinearLayout) $(R.id.llTime);
        progressText = (TextView) $(R.id.tvAddProgress);
        fastStartButton = (ImageView) $(R.id.btn_fast_start);
        fastEndButton = (ImageView) $(R.id.btn_fast_end);
        totalDurationText = (TextView) $(R.id.tv_total_duration);

        addLayout = $(R.id.add_layout);
        playerStateIcon = (ImageView) $(R.id.ivPlayerState);

        timelineView = (TimelineHorizontalScrollView) $(R.id.priview_subtitle_line);
        timelineView.setScrollEnabled(true);

        sublineView = (ThumbNailLines) $(R.id.subline_view);
        sublineView.setEnableRepeat(true);
        sublineView.setScrollView(timelineView);
        sublineView.setNeedOverall(true);
        sublineView.setEnableAnim(false);
        sublineView.setSceneList(listener.getScenes());

        // Tracks one drag gesture on a segment. onMove clamps the new edges, onTouchUp writes them
        // into the SoundInfo, and the flags record which handle moved.
        sublineView.setSubtitleThumbNailListener(new DragListener() {
            private int dragEnd;
            private boolean dragged;        // 是否已拖动
            private boolean trimStart;    // 是否正在调整开始时间
            private boolean trimEnd;      // 是否正在调整结束时间
            private SoundInfo dragSound;
            // Start time from the previous onMove, compared with the new startMs to choose which
            // arrow to show.
            private int dragAnchor;
            private int dragStart;

            {
                trimStart = false;
                trimEnd = false;
            }

            @Override
            public void onMove(int id, int startMs, int endMs) {

                if (player == null) {
                    return;
                }

                // Any drag pauses playback and marks the page changed. dragAnchor takes the old
                // dragStart before dragStart is overwritten.
                player.pause();
                int index = TimeUtils.indexOfId(soundList, id);
                timeLayout.setVisibility(View.GONE);
                changed = true;
                dragAnchor = dragStart;
                dragged = false;
                dragSound = soundList.get(index);
                dragStart = startMs;
                dragEnd = endMs;

                int timelinePosition = timelineView.getProgress();

                // Thumb 2 is the end handle. The end may grow at most by the music left after the
                // trim end. Example: duration 60000, trim end 50000 and end 8000 allow an end of
                // up to 18000, so a drag to 20000 is clamped to 18000 and the segment is redrawn
                // there.
                if (sublineView.getPressedThumb() == 2) {
                    trimEnd = true;

                    if ((endMs - dragSound.getEnd()) > (dragSound.getDuration() - dragSound.getTrmeEnd())){
                        dragEnd = (dragSound.getDuration() - dragSound.getTrmeEnd()) + dragSound.getEnd();
                        sublineView.setCanFastMove(false);
                        // 更新可拖动范围
                        sublineView.updateSubTime(dragSound.getId(), dragSound.getStart(), dragEnd);
                    }else {
                        sublineView.setCanFastMove(true);
                    }
                    player.seekTo(timelinePosition);
                } else if (sublineView.getPressedThumb() == 1) {
                    trimStart = true;

                    if (startMs - dragSound.getStart() + dragSound.getTrmeStart() < 0) {
                        dragStart = dragSound.getStart() - dragSound.getTrmeStart();
                        sublineView.setCanFastMove(false);
                        // 更新可拖动范围
                        sublineView.updateSubTime(dragSound.getId(), dragStart, dragSound.getEnd());
                    }else {
                        sublineView.setCanFastMove(true);
                    }
                    player.seekTo(startMs);
                }

                dragged = true;
                if (dragged) {
                    // A start later than the previous one shows the right arrow and an earlier one
                    // the left arrow. An equal start leaves the arrows as they are.
                    if (startMs > dragAnchor) {
                        $(R.id.arrow_left).setVisibility(View.GONE);
                        $(R.id.arrow_right).setVisibility(View.VISIBLE);
                    } else if (startMs < dragAnchor) {
                        $(R.id.arrow_left).setVisibility(View.VISIBLE);
                        $(R.id.arrow_right).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onTouchDown() {
                pausePlayer();
                suppressSelection = false;
                // Touching the timeline while the add button reads "complete" first commits the
                // pending add or edit.
                if (addButton.getText().toString().equals(context.getString(R.string.complete))) {
                    finishMusicEdit();
                }
            }

            @Override
            public void onTouchUp() {
                timeLayout.setVisibility(View.VISIBLE);
                if (dragged) {
                    int progress = timelineView.getProgress();
                    player.seekTo(progress);
                    $(R.id.arrow_left).setVisibility(View.GONE);
                    $(R.id.arrow_right).setVisibility(View.GONE);
                }
                if (player != null) {
                    player.pause();
                }

                // Trim points are rebuilt from the final segment length. Example: start 4000 and
                // end 8000 give a length of 4000, so a start-handle drag with trim end 50000 sets
                // trim start 46000, and an end-handle drag with trim start 1000 sets trim end
                // 5000.
                if (dragSound != null) {
                    if (trimStart) {
                        int amt = dragStart - dragEnd;
                        dragSound.setTrmeStart(dragSound.getTrmeEnd() + amt);
                        trimStart = false;
                    }
                    if (trimEnd) {
                        int amt = dragEnd - dragStart;
                        dragSound.setTrmeEnd(dragSound.getTrmeStart() + amt);
                        trimEnd = false;
                    }

                    dragSound.setStart(dragStart);
                    dragSound.setEnd(dragEnd);
//                    进行同步
                    dragSound.syncMusicLine();
                }

                // The player is reloaded so the new timing is used, and the UI is then resynced to
                // the position read before the reload.
                int position = player.getCurrentPosition();
                player.reload(true);
                syncProgress(position);
                selectFromPosition(position);
            }

            @Override
            public void onDirectionChanged(boolean isScrollRight, int x) {
                if (player != null) {
                    player.pause();
                }
            }
        });

        metrics = CoreUtils.getMetrics();
        // player.getDuration() is valid here because onAttach has already set player.
        totalDurationText.setText(TimeFormatter.format(player.getDuration(), true, true));
        fastStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.isPlaying()) {
                    player.pause();
                }
                // Jumps 50 ms in from the start, and the end button stops 50 ms short of
                // videoDuration in its label.
                int x = timeToPixel(50);
                scrollTimelineTo(x);
                updateDurationLabel(50);
            }
        });
        fastEndButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.isPlaying()) {
                    player.pause();
                }

                scrollTimelineTo(timeToPixel(videoDuration));
                updateDurationLabel(videoDuration-50);
            }
        });
    }

    /**
     * Runs 100 ms after onViewCreated. It snapshots soundList, builds one timeline segment per
     * sound from its start, end and id, and selects the sound under savedPosition. It then posts
     * MSG_SYNC and marks data as loaded.
     */
    private Runnable loadSoundsTask = new Runnable() {
        @Override
        public void run() {
            originalSoundList.clear();
            ArrayList<SubInfo> subs = new ArrayList<>();

            for (SoundInfo info : soundList) {
                originalSoundList.add(info);
                subs.add(new SubInfo(info.getStart(), info.getEnd(), info.getId()));
            }

            sublineView.setSubs(subs);
            editingId = -1;
            selectFromPosition(savedPosition);
            handler.sendEmptyMessage(MSG_SYNC);
            dataLoaded = true;
        }
    };

    /**
     * The add button has two roles keyed by its label: add_music opens the picker and "complete"
     * commits the current add or edit.
     */
    private void onAddButtonClick() {
        if (player != null && player.isPlaying()) {
            pausePlayer();
        }

        String action = addButton.getText().toString();

        if (action.equals(context.getString(R.string.add_music))) {
            openMusicPicker();
        } else if (action.equals(context.getString(R.string.complete))) {
            finishMusicEdit();
        }
    }

    /**
     * Rules for a new music start: it must lie at or after the head padding and at or before
     * addableDuration plus the head (the tail's start). It must also lie at or before that,
     * minus a margin. Negative positions count as 0.
     */
    private boolean validateAddPosition(int position, boolean showToast) {
        // Example: duration 10000 with head and tail both 1000 gives addable 10000 − 10 − 1000 −
        // 1000 = 7990 and interval min(399, 500) = 399, so only starts from 1000 to 8591 pass. The
        // last check is the one that limits the upper end.
        position = Math.max(0, position);

        int headPadding = AppConfig.getInstance().getHeadDuration();
        if (position < headPadding) {
            if (showToast) {
                onToast(R.string.add_video_head_failed);
            }
            return false;
        }

        int totalDuration = player.getDuration();
        int tailPadding = AppConfig.getInstance().getTailDuration();
        int addableDuration = (totalDuration - 10) - tailPadding - headPadding;

        if (position > headPadding + addableDuration) {
            if (showToast) {
                onToast(R.string.add_video_end_failed);
            }
            return false;
        }

        int interval = Math.min(addableDuration / 20, 500);
        if (position > (addableDuration + headPadding - interval)) {
            if (showToast) {
                onToast(R.string.add_video_between_failed);
            }
            return false;
        }

        return true;
    }

    /**
     * Buttons are disabled while the picker is open. An invalid position shows a toast and returns
     * without launching anything.
     */
    private void openMusicPicker() {
        delItemButton.setEnabled(false);
        delVolumeButton.setEnabled(false);

        addPosition = player.getCurrentPosition();
        // A position of 0 while restorePending is still set is treated as the restore seek not yet
        // showing, so the saved position is used instead.
        if (addPosition == 0 && restorePending) {
            addPosition = savedPosition;
        }

        if (!validateAddPosition(addPosition, true)) {
            addLayout.setVisibility(View.VISIBLE);
            return;
        }

        restorePending = false;
        mode = 1;
        MusicManager.getInstance().init(context);
        // Request code 1002 is the one onActivityResult handles, and mode 1 marks an add in
        // progress.
        MoreMusicActivity.gotoMoreMusic(getActivity(), cloudEnabled, typeUrl, dataUrl, cloudAuth, 1002);
    }

    /**
     * Commits in either add or edit mode, then returns to mode 0, clears the editing copy and
     * reloads the player. applyEditedSound must run before editingSound is cleared.
     */
    private void finishMusicEdit() {
        delItemButton.setEnabled(true);
        delVolumeButton.setEnabled(true);
        if (mode == 1 || mode == 2) {
            applyEditedSound();
        }

        editingSound = null;
        resetAddButton();
        soundAdapter.setList(soundList, addedText, -1);
        mode = 0;
        player.reload(true);
    }

    /**
     * Uses the Fragment's getString rather than context. Both resolve the same resource.
     */
    private boolean canAddAt(int position) {
        String action = addButton.getText().toString();

        return getString(R.string.add_music).equals(action) && !validateAddPosition(position, false);
    }

    public static MusicManyFragment newInstance() {
        return new MusicManyFragment();
    }

    /**
     * Starting within 300 ms of the end rewinds first. Example: position 9800 of 10000 differs by
     * 200, so play starts from 0.
     */
    private void togglePlayback() {
        if (player.isPlaying()) {
            pausePlayer();
        } else {
            if (Math.abs(player.getCurrentPosition() - player.getDuration()) < 300) {
                player.seekTo(0);
            }

            player.start();
            setPlayIcon(R.drawable.edit_music_pause);//播放按钮图标
        }
    }

    /**
     * Only the "sure" button discards the changes, through releaseEditing(false). The cancel
     * button leaves editing as it is.
     */
    private void confirmCancelEdit() {
        DialogUtils.createAlertDialog(context, context.getString(R.string.dialog_tips),
                context.getString(R.string.cancel_all_changed), context.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 继续编辑
                    }
                },
                context.getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        releaseEditing(false);
                        dialog.dismiss();
                    }
                }, false, null).show();
    }

    private void pausePlayer() {
        player.pause();
        onPlayerPauseUI();
    }

    /**
     * Negative times are shown as 0. The same value drives the label, the timeline's current time
     * and the adapter's highlight.
     */
    private void updateDurationLabel(int positionMs) {
        if (positionMs < 0) {
            positionMs = 0;
        }
        progressText.setText(TimeFormatter.format(positionMs, true, true));
        sublineView.setDuration(positionMs);
        soundAdapter.setCurrentPosition(positionMs);
    }

    /**
     * Returns the add button to its add role and disables delete and volume until a sound is
     * selected again.
     */
    private void resetAddButton() {
        addButton.setText(context.getString(R.string.add_music));
        delItemButton.setEnabled(false);
        delVolumeButton.setEnabled(false);
    }

    /**
     * Scales a time in ms by the timeline's thumb width per ms of videoDuration, so videoDuration
     * maps to the full thumb width, which resetPlaybackUi scrolls to.
     */
    private int timeToPixel(long time) {
        return (int) (time * (sublineView.getThumbWidth() / videoDuration));
    }

    /**
     * Sizes the segment line to the thumb width from layoutThumbs plus padding on both sides. The
     * left margin of half the parent width lets time 0 sit under the center of the screen when
     * scrolled to the start.
     */
    private void layoutTimeline() {
        halfScreenWidth = metrics.widthPixels / 2;
        timelineView.setHalfParentWidth(halfScreenWidth - leftOffset);
        lineSizes = sublineView.layoutThumbs(videoDuration, timelineView.getHalfParentWidth());
        timelineView.setLineWidth(lineSizes[0]);
        timelineView.setDuration(videoDuration);

        // sub line
        LinearLayout.LayoutParams subligeParames = new LinearLayout.LayoutParams(lineSizes[0] + sublineView.getpadding() * 2, lineSizes[1]);
        subligeParames.setMargins(timelineView.getHalfParentWidth() -
                sublineView.getpadding(), 0, halfScreenWidth - sublineView.getpadding(), 0);
        sublineView.setLayoutParams(subligeParames);

        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(subligeParames.width + subligeParames.leftMargin + subligeParames.rightMargin, subligeParames.height);
        layoutParams.setMargins(0, 0, 0, 0);
    }

    /**
     * Opens the volume panel for the sound under the playhead, chosen by time and not by
     * editingId. Nothing opens when no sound covers it, with negative positions counting as 0.
     */
    private void openAudioVolume() {
        playerStateIcon.setImageResource(R.drawable.edit_music_play);
        int pos = player.getCurrentPosition();
        pos = Math.max(0, pos);
        SoundInfo sound = TimeUtils.findItemAt(soundList, pos, -1);
        if (sound != null) {
            player.pause();
            if (audioVolumeFragment == null) {
                audioVolumeFragment = AudioVolumeFragment.newInstance();
                // Both callbacks clear the field, so the next open builds a fresh fragment.
                audioVolumeFragment.setCallback(new AudioVolumeFragment.VolumeListener() {
                    @Override
                    public void onBack() {
                        closeAudioVolume();
                        audioVolumeFragment = null;
                    }

                    @Override
                    public void onSure() {
                        closeAudioVolume();
                        audioVolumeFragment = null;
                    }
                });

            }
            audioVolumeFragment.setSoundInfo(sound);
            $(R.id.audioVolumeParent).setVisibility(View.VISIBLE);
            changeFragment(R.id.audioVolumeParent, audioVolumeFragment);
            $(R.id.audioLayout).setVisibility(View.GONE);
        }
    }

    /**
     * Single place where a playback position moves the selection, the timeline scroll and the time
     * label together.
     */
    private void syncProgress(int currentTime) {
        selectFromPosition(currentTime);
        scrollTimelineTo(timeToPixel(currentTime));
        updateDurationLabel(currentTime);
    }

    /**
     * Takes the segment's final range from the timeline. The trim end is capped at the music's own
     * length. Example: length 28000 and trim start 5000 against a 30000 ms track exceed the 25000
     * left, so trim end becomes 30000. With length 20000 it would be 25000.
     */
    private void applyEditedSound() {
        if (editingSound == null) {
            return;
        }
        editingSound.setMixFactor(defaultMixFactor);
        int[] range = sublineView.getSubRangeMs(editingSound.getId());
        if (range != null) {
            int length = range[1] - range[0];
            int duration = TimeUtils.toMillis(editingSound.getmMusic().getIntrinsicDuration());
            int expectedTrimEnd = length;
            if (expectedTrimEnd > duration - editingSound.getTrmeStart()) {
                editingSound.setTrmeEnd(duration);
            } else {
                editingSound.setTrmeEnd(editingSound.getTrmeStart() + expectedTrimEnd);
            }
            editingSound.setStart(range[0]);
            editingSound.setEnd(range[1]);

            // The copy replaces the list entry with the same id. If no entry matches, soundList is
            // left as it was.
            for (int i = 0; i < soundList.size(); ++i) {
                if (soundList.get(i).getId() == editingSound.getId()) {
                    soundList.set(i, editingSound);
                    break;
                }
            }
        }
        // soundList is published even when no range was found.
        AppConfig.getInstance().setMusicList(soundList);
    }

    @Override
    public void onLeftClick() {
        // Asks for confirmation only when something changed. Otherwise it leaves at once and
        // restores the snapshot, which is then equal.
        if (changed || !isSoundListUnchanged()) {
            confirmCancelEdit();
        } else {
            releaseEditing(false);
        }
    }

    @Override
    public void onRightClick() {
        // Outside add and edit mode the right button confirms and leaves the page. Inside them it
        // only commits the current item.
        if (mode != 2 && mode != 1) {
            releaseEditing(true);
        } else {
            if (player != null && player.isPlaying()) {
                pausePlayer();
            }
            finishMusicEdit();
        }
    }

    /**
     * Read in onActivityResult: a cancelled picker with no changes then also closes this page.
     */
    public void setCancelRequested() {
        cancelRequested = true;
    }

    /**
     * Null or empty URLs become "" before being passed to MoreMusicActivity.
     */
    public void setData(String dataUrl, String typeUrl, boolean cloudEnabled, CloudAuthorizationInfo cloudAuth) {
        this.typeUrl = TextUtils.isEmpty(typeUrl) ? "" : typeUrl;
        this.dataUrl = TextUtils.isEmpty(dataUrl) ? "" : dataUrl;
        this.cloudEnabled = cloudEnabled;
        this.cloudAuth = cloudAuth;
    }

    private int indexOfSoundAt(int id) {
        return TimeUtils.indexOfId(soundList, id);
    }

    private void selectFromPosition(int time) {
        selectSoundAt(time, indexOfSoundAt(editingId));
    }

    /**
     * Deletes the sound selected by editingId. With no selection it deletes the sound under the
     * playhead instead. The list is then published and the player reloaded, and the position read
     * before the reload is restored and reselected.
     */
    private void deleteSelectedSound() {
        pausePlayer();
        int playerCurrentPosition = player.getCurrentPosition();
        if (editingId != -1) {
            for (int i = 0; i < soundList.size(); i++) {
                if (soundList.get(i).getId() == editingId) {
                    soundList.remove(i);
                    sublineView.removeSub(editingId);
                    editingId = -1;
                    break;
                }
            }
        } else {
            SoundInfo sound = TimeUtils.findItemAt(soundList, playerCurrentPosition, -1);
            if (sound != null) {
                for (int i = 0; i < soundList.size(); i++) {
                    if (soundList.get(i).getId() == sound.getId()) {
                        soundList.remove(i);
                        sublineView.removeSub(sound.getId());
                        break;
                    }
                }
            }
        }
        mode = 0;
        AppConfig.getInstance().setMusicList(soundList);
        player.reload(true);
        sublineView.setShowCurrentFalse();
        player.seekTo(playerCurrentPosition);
        resetAddButton();
        suppressSelection = false;
        soundAdapter.setList(soundList, addedText, -1);
        selectFromPosition(playerCurrentPosition);
    }

    public void setPlayIcon(@DrawableRes int res) {
        if (playerStateIcon != null)
            playerStateIcon.setImageResource(res);
    }
    /**
     * −1 means no sound is selected. It is otherwise the id of the sound highlighted on the
     * timeline.
     */
    private int editingId = -1;
    /**
     * Blocks selectSoundAt after a list item click until the next touch-down, scroll end or
     * delete.
     */
    private boolean suppressSelection = false;

    /**
     * Switches to edit mode on a copy, so the list entry stays as it is until applyEditedSound.
     */
    private void startEditSound(SoundInfo sound) {
        if (sound != null) {
            mode = 2;
            editingSound = new SoundInfo(sound);
            enableActionButtons();
        }
    }

    /**
     * Helper that stops, reloads and seeks, then starts and shows the pause icon only when play is
     * true.
     */
    private void startPlaybackAt(int position, boolean repeat, boolean play) {
        player.stop(true);
        player.reload(repeat);
        player.seekTo(position);
        if (play) {
            player.start();
            setPlayIcon(R.drawable.edit_music_pause);
        }
    }

    private TimelineScrollListener timelineScrollListener = new TimelineScrollListener() {
        private int getCurrentProgress() {
            return enableScrollListener ? timelineView.getProgress() : player.getCurrentPosition();
        }

        // A scroll that cannot stop seeks the player to where it ended. Either way the label
        // follows and item selection is allowed again.
        @Override
        public void onScrollEnd(View view, int l, int t, boolean isCanStopScroll) {
            int pos = timelineView.getProgress();

            if (!isCanStopScroll) {
                if (player != null) {
                    player.seekTo(pos);
                }
            }
            updateDurationLabel(pos);
            suppressSelection = false;
        }

        @Override
        public void onScrollBegin(View view, int l, int t, boolean isCanStopScroll) {
            // A scroll that cannot stop pauses and seeks first. It also clears restorePending,
            // since the user has now chosen a position.
            int pos = timelineView.getProgress();

            if (!isCanStopScroll) {
                if (player != null) {
                    player.pause();
                    player.seekTo(pos);
                }
                restorePending = false;
                updateDurationLabel(pos);
            }
        }

        @Override
        public void onScrollProgress(View view, int l, int t, boolean isCanStopScroll) {
            int pos = timelineView.getProgress();

            // && binds tighter than ||, so a scroll that cannot stop always seeks. Otherwise it
            // seeks only when sublineView.canDrag() is true, the player is paused and the page is no
            // longer idle.
            if (!isCanStopScroll || sublineView.canDrag() && !player.isPlaying() && !idle) {
                player.seekTo(pos);
                updateDurationLabel(pos);
                selectFromPosition(pos);
            }
        }
    };

    /**
     * Playback callbacks from the host. They are added in initPlayback and removed in
     * releaseEditing and onDestroyView.
     */
    private EditorCallback.PlayerListener playerListener = new EditorCallback.PlayerListener() {
        @Override
        public void onCompleted() {
            // On completion the timeline jumps to its end. A pending add or edit is committed and
            // the playhead rewinds to 0.
            resetPlaybackUi();

            if (addButton.getText().toString().equals(context.getString(R.string.complete))) {
                finishMusicEdit();
                player.seekTo(0);
                syncProgress(0);
            }
        }

        @Override
        public void onPrepared() {
            // A prepare before loadSoundsTask has run drops the pending restore, so
            // openMusicPicker uses the player's own position.
            if (!dataLoaded) {
                restorePending = false;
            }
        }

        @Override
        public void onProgress(int position, int total) {
            syncProgress(position);

            // While adding, the new segment's end follows playback once the position passes its
            // start. In edit mode any progress commits the edit and restarts playback.
            if (mode == 1 && editingSound != null) {
                if (editingSound.getStart() < position) {
                    sublineView.updateSubTime(editingSound.getId(), editingSound.getStart(), position);
                }
            } else if (mode == 2) {
                finishMusicEdit();
                player.start();
            }
        }
    };

    /**
     * Scrolls to the full thumb width and shows videoDuration, the timeline's end position.
     */
    private void resetPlaybackUi() {
        int thumbWidth = (int) sublineView.getThumbWidth();
        scrollTimelineTo(thumbWidth);
        updateDurationLabel(videoDuration);
        playerStateIcon.setImageResource(R.drawable.edit_music_play);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of the music picker launched by openMusicPicker.
        if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                restorePending = false;
                int playerCurrentPosition = player.getCurrentPosition();
                int headPadding = AppConfig.getInstance().getHeadDuration();
                int tailPadding = AppConfig.getInstance().getTailDuration();
                // Example: videoDuration 10000 with no head or tail gives 10000 − min(500, 500) =
                // 9500. A playhead past 9500 adds nothing and only switches the button to
                // "complete".
                int addableDuration = videoDuration - headPadding - tailPadding;
                addableDuration = addableDuration - Math.min(addableDuration / 20, 500);
                if (playerCurrentPosition > headPadding + addableDuration) {
                    enableActionButtons();
                    addButton.setText(R.string.complete);
                    playerStateIcon.setImageResource(R.drawable.edit_music_play);
                } else {
                    AudioMusicInfo info = data.getParcelableExtra("musicinfo.....");
                    String name = info.getName();
                    addPosition = playerCurrentPosition;
                    editingSound = new SoundInfo();
                    editingSound.setName(name);
                    editingSound.setStart(playerCurrentPosition);
                    // The timeline length equals the picked trim span. Example: playhead 2000 and
                    // trim 1000 to 6000 give the range 2000 to 7000.
                    editingSound.setEnd(playerCurrentPosition + (info.getTrimEnd() - info.getTrimStart()));
                    editingSound.setTrmeStart(info.getTrimStart());
                    editingSound.setTrmeEnd(info.getTrimEnd());
                    editingSound.setDuration(info.getDuration());

                    // TimeUtils.nextId supplies the id that links this SoundInfo to its timeline
                    // segment and to later lookups by id.
                    editingSound.setId(TimeUtils.nextId());
                    editingSound.setPath(info.getPath());
                    editingSound.setMixFactor(defaultMixFactor);
                    sublineView.addSub(editingSound.getStart(), editingSound.getEnd(), "", editingSound.getId());
                    delItemButton.setEnabled(true);
                    delVolumeButton.setEnabled(true);

                    soundList.add(editingSound);
                    soundAdapter.setList(soundList, addedText, -1);
                    AppConfig.getInstance().setMusicList(soundList);

                    enableActionButtons();
                    addButton.setText(R.string.complete);
                    // Mode 1 makes finishMusicEdit run applyEditedSound, which recomputes the trim
                    // end from the segment just added and publishes the list again.
                    mode = 1;
                    finishMusicEdit();
                }
            } else {
                // On cancel, the page closes only if a cancel was requested and nothing changed.
                // Otherwise the player is reloaded and, when the add panel was hidden, the
                // timeline returns to savedPosition after layout.
                if (cancelRequested && !changed && isSoundListUnchanged()) {
                    releaseEditing(false);
                } else {
                    player.reload(true);
                    if (addLayout.getVisibility() == View.GONE) {
                        timelineView.post(new Runnable() {
                            @Override
                            public void run() {
                                timelineView.appScrollTo(timeToPixel(savedPosition), false);
                            }
                        });
                    }
                    mode = 0;
                }
            }
            // The add panel is shown again after every picker result, whether it succeeded or not.
            addLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Both casts require the host activity to implement EditorCallback and PlayerHost, and
        // throw ClassCastException otherwise. They run before onCreateView, which uses them.
        this.player = (EditorCallback) context;
        this.listener = (PlayerHost) getActivity();
    }

    /**
     * Shared handler for the add, delete and play-state buttons, wired in onViewCreated, and for
     * the volume button, wired in initView.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_add_item) {
            onAddButtonClick();
        } else if (id == R.id.btn_del_volume) {
            openAudioVolume();
        } else if (id == R.id.btn_del_item) {
            deleteSelectedSound();
        } else if (id == R.id.ivPlayerState) {
            togglePlayback();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = MusicManyFragment.class.getSimpleName();  //TAG供BaseFragment使用
        mPageName = getString(R.string.music_many);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_music_many_layout, container, false);
        // initView comes first because initPlayback uses the views it looks up.
        initView();
        initPlayback();
        return mRoot;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sublineView != null) {
            // Called before the field is nulled, since the line view holds the bitmaps it frees.
            sublineView.releaseBitmaps(true);
            sublineView = null;
        }
        // Removes loadSoundsTask if it is still waiting out its 100 ms delay, so it cannot run
        // after the views are gone.
        handler.removeCallbacks(loadSoundsTask);
        mRoot = null;
        dataLoaded = false;
        listener = null;
        player = null;
        timelineView = null;
    }

    @Override
    public void onDestroyView() {
        // Listeners are removed here, while timelineView and player are still set, because
        // onDestroy later nulls both.
        timelineView.removeScrollListener(timelineScrollListener);
        timelineView.setViewTouchListener(null);
        player.removePlayerListener(playerListener);
        super.onDestroyView();
        dataLoaded = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        onPlayerPauseUI();
    }

    @Override
    public void onPlayerPauseUI() {
        setPlayIcon(R.drawable.edit_music_play);//播放按钮图标
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addButton.setOnClickListener(this);
        delItemButton.setOnClickListener(this);

        playerStateIcon.setOnClickListener(this);

        timelineView.addScrollListener(timelineScrollListener);
        // Touch on the timeline pauses playback and follows the finger. Each down and move seeks,
        // updates the label and reselects. Up stops any remaining scroll and reselects at the
        // final spot.
        timelineView.setViewTouchListener(new TimelineTouchListener() {
            @Override
            public void onActionDown() {
                suppressSelection = false;
                pausePlayer();
                int position = timelineView.getProgress();
                player.seekTo(position);
                updateDurationLabel(position);
                selectFromPosition(position);
                restorePending = false;
            }

            @Override
            public void onActionMove() {
                int position = timelineView.getProgress();
                player.seekTo(position);
                updateDurationLabel(position);
                selectFromPosition(position);
            }

            @Override
            public void onActionUp() {
                timelineView.stopScroll();
                int position = timelineView.getProgress();
                updateDurationLabel(position);
                selectFromPosition(position);//这里定位到编辑的音乐上
            }
        });

        // Loads the current music list from AppConfig into the working list. The timeline segments
        // and the snapshot are built later by loadSoundsTask.
        ArrayList<SoundInfo> currentSounds = AppConfig.getInstance().getMusicList();
        soundList.addAll(currentSounds);
        cancelRequested = false;
        handler.postDelayed(loadSoundsTask, 100);
        // Marks the page active, which lets onScrollProgress seek while the user drags the
        // timeline.
        idle = false;
    }
}
