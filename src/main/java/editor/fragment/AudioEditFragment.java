/*
 * Lets the user record voice-over clips against the video timeline, then select, drag, delete,
 * preview and set the volume of them. The clip list is read from AppConfig into two copies: a
 * working list that edits change, and an untouched one used by hasChanges and the restore paths.
 * Edits are written back to AppConfig and followed by player.reload(true). Player progress
 * callbacks, the timeline scroll and touch listeners and the drag listener route through
 * seekAndRefresh or refreshTime, which move the timeline and select the clip under the playhead.
 * Recording mutes the music stream and starts an AudioRecorder. A placeholder line then grows with
 * playback, and on stop the file's length is checked before the clip is added.
 */
package editor.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alvaza.Music;
import com.alvaza.VirtualVideo;
import com.alvaza.base.lib.ui.ExtButton;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.utils.AudioRecorder;
import com.dordavia.R;
import com.dordavia.fragment.AudioInfo;
import com.dordavia.ui.SubInfo;
import com.dordavia.ui.edit.ThumbNailLines;
import com.dordavia.videoeditor.widgets.TimelineHorizontalScrollView;

import app.editor.AppConfig;
import app.editor.EditorCallback;
import editor.core.MusicProvider;
import app.progress.DragListener;
import e.y.editor.ui.PlayerHost;
import e.y.editor.DeviceUtils;
import e.y.editor.DialogUtils;
import app.util3.FileUtils2;
import e.y.editor.TimeFormatter;
import e.y.editor.TimeUtils;
import app.editor.widget.timeline.TimelineScrollListener;
import app.editor.widget.timeline.TimelineTouchListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements MusicProvider by turning its clip list into Music objects in getMusicList. Most of
 * its state is the pair of AudioInfo lists plus the selection and recording flags below.
 */
public class AudioEditFragment extends BaseFragment implements MusicProvider {
    /** 开始偏移量 */
    private static final int START_OFFSET = 0;
    /** 最短持续时间 */
    private static final float MIN_RECORD_DURATION = 0.1f;
    /** 开始录音的id */
    private static int recordingAudioId = -1;
    private final int kind=1;
    /**
     * Created by prepareRecorder, then set back to null by finishRecording or by the start-failure
     * path. Non-null means a recording session is open.
     */
    private AudioRecorder recorder = null;
    /**
     * Temporary mp3 target for the current recording; finishRecording deletes it when the result
     * is too short.
     */
    private File recordFile = null;
    /** 视频总时长 */
    private int duration = 0;
    /** true表示正在录音 */
    private boolean recording = false;
    /** 开始录音的时间位置 */
    private int recordStartPos = 0;
    /** 音频录音集信息，可随便指定录音的起始位置 */
    private AudioInfo recordingInfo = null;
    /**
     * Registered in onCreate and removed in onDestroy, so it lives across view re-creation; its
     * callbacks touch view fields.
     */
    private EditorCallback.PlayerListener progressListener;
    /** 当前选择的音频索引ID */
    private int selectedIndex = -1;
    /**
     * Filled by setupTimelineLayout from subtitleLine.layoutThumbs. Index 0 is the timeline width
     * in pixels, used by timeToPixel, and index 1 is its height.
     */
    private int[] thumbSizes = null;
    /** 配乐信息配置文件 */
    private ArrayList<AudioInfo> audioList = new ArrayList<>();
    /** 编辑前初始状态配乐信息 */
    private ArrayList<AudioInfo> originalAudioList = new ArrayList<>();
    /**
     * Set while a clip line is being dragged; selectAudioAt does nothing while it is true.
     */
    private boolean touching = false;
    /**
     * Player position captured in onCreateView; resumeTask scrolls back to it once the lines are
     * laid out.
     */
    private int initialPosition = START_OFFSET;
    /**
     * Subtracted from half the screen width to get the scroll view's centre margin; at 0 the
     * playhead sits at the screen centre.
     */
    private int timelineOffset = 0;

    /**
     * Shows the current playhead time, formatted by formatTime.
     */
    private TextView addProgressText;
    /** 按钮，添加 删除 */
    private ExtButton addButton;
    /** 按钮，删除选中配乐 */
    private ExtButton deleteItemButton;
    /** 按钮，试听配乐 */
    private ExtButton deleteAuditionButton;
    /** 按钮，音量编辑 */
    private ExtButton deleteVolumeButton;
    /** 滚动条视图控件 */
    private TimelineHorizontalScrollView subtitleScrollView;
    /** 音频线视图控件 */
    private ThumbNailLines subtitleLine;
    /**
     * These jump the timeline to time 0 or to the full duration, pausing first if playing.
     */
    private ImageView fastEndButton, fastStartButton;

    /**
     * Stays false until resumeTask runs after the first line sync, so scroll callbacks fired by
     * the initial layout do not seek the player.
     */
    private boolean scrollActive = false;
    /**
     * Main-thread handler; setupAudioList posts syncAudioTask on it, and onDestroyView cancels
     * that task.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Id of the clip last highlighted on the line, or -1. selectAudioAt only re-highlights and
     * switches the buttons when the found id differs from it.
     */
    private int lastAudioId = -1;
    /**
     * Non-null only while the volume editor is shown; onBackPressed forwards back presses to it.
     */
    private AudioVolumeFragment audioVolumeFragment;
    /**
     * Host activity cast in onAttach; every play, pause, seek and reload goes through it.
     */
    private EditorCallback player;
    private ImageView playStateImage;
    private TextView totalDurationText;
    private PlayerHost activity;
    private LinearLayout timeLayout;
    private AudioManager audioManager;
    /**
     * Mirrors the last value given to setStreamMute, so setMuted only touches AudioManager when
     * the state actually changes.
     */
    private boolean muted;
    /**
     * Stored by saveCurrentPosition; updatePlayerIcon shows the pause icon for any non-zero value.
     */
    private int savedPosition;
    private TextView tipText;
    /**
     * 时间线 触摸事件监听.
     */
    private TimelineTouchListener thumbTouchListener = new TimelineTouchListener() {
        // Set to the player's play state when a touch starts on the timeline.
        private boolean wasPlaying = false;

        // A touch pauses playback and seeks to the timeline's position, so dragging the timeline
        // scrubs the video.
        @Override
        public void onActionDown() {
            wasPlaying = player.isPlaying();
            pausePlayerUi();
            player.seekTo(subtitleScrollView.getProgress());
        }

        // Each move re-seeks and refreshes the time and the selection under the new position.
        @Override
        public void onActionMove() {
            player.seekTo(subtitleScrollView.getProgress());
            refreshTime();
        }

        // Also invoked directly by the drag listener's onTouchUp, to settle the player on the
        // final scroll position.
        @Override
        public void onActionUp() {
            int progress = subtitleScrollView.getProgress();
            player.seekTo(progress);
            refreshTime();
            if (wasPlaying) {
                wasPlaying = false;
            }
            subtitleScrollView.stopScroll();
        }
    };
    /**
     * Posted once the clip lines are set. It turns on scroll handling, then scrolls back to the
     * position saved in onCreateView.
     */
    private Runnable resumeTask = new Runnable() {
        @Override
        public void run() {
            scrollActive = true;
            seekAndRefresh(initialPosition);
        }
    };
    /**
     * Converts every working clip into a SubInfo carrying its start, end and id, and hands the
     * list to the line view.
     */
    private Runnable syncAudioTask = new Runnable() {
        @Override
        public void run() {
            ArrayList<SubInfo> infos = new ArrayList<>();
            int size = audioList.size();
            for (int i = 0; i < size; ++i) {
                AudioInfo info = audioList.get(i);
                infos.add(new SubInfo(info.getStartRecordTime(), info.getEndRecordTime(), info.getId()));
            }
            subtitleLine.setSubs(infos);
            // Removing before posting keeps only one pending resumeTask even if the sync runs
            // again within 100 ms.
            subtitleLine.removeCallbacks(resumeTask);
            subtitleLine.postDelayed(resumeTask, 100);
        }
    };
    /**
     * timeline_scrollView 的时间监听事件
     */
    private TimelineScrollListener timelineScrollListener = new TimelineScrollListener() {
        // Ignored until scrollActive. The player is seeked when the scroll is not flagged as
        // scrolling, or when the line can be dragged and playback is paused.
        @Override
        public void onScrollBegin(View view, int l, int t, boolean scrolling) {
            if (!scrollActive) { return; }
            if (!scrolling || (subtitleLine.canDrag() && !player.isPlaying())) {
                player.seekTo(getPlaybackPosition());
            }
            refreshTime();
        }

        // Seeks only when not scrolling, or when no thumb is pressed (getPressedThumb() is 0) and
        // the player is paused. The time is refreshed either way.
        @Override
        public void onScrollProgress(View view, int l, int t, boolean scrolling) {
            if (scrollActive) {
                if (!scrolling || (subtitleLine.getPressedThumb()==0 && !player.isPlaying())) {
                    player.seekTo(getPlaybackPosition());
                }
                refreshTime();
            }
            // After the first progress callback, getPlaybackPosition reads the scroll view instead
            // of the player.
            if (!enableScrollListener) {
                enableScrollListener = true;
            }
        }

        // Only refreshes the time and the selection once scroll handling is active.
        @Override
        public void onScrollEnd(View view, int l, int t, boolean scrolling) {
            if (!scrollActive) { return; }
            if (subtitleLine != null) {
                if (recording) {
                }
            }
            refreshTime();
        }
    };
    private boolean resumed = false;
    private ArrayList<Music> musicList = new ArrayList<>();

    /**
     * The two flags go into the arguments bundle under the keys "param_gone_bottom_menu" and
     * "Small_function".
     */
    public static AudioEditFragment newInstance(boolean mGoneMenu, boolean isSmallFunction) {
        Bundle args = new Bundle();
        args.putBoolean("param_gone_bottom_menu", mGoneMenu);
        args.putBoolean("Small_function", isSmallFunction);
        AudioEditFragment fragment = new AudioEditFragment();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Feeds updatePlayerIcon, which picks the icon from this saved value rather than the live play
     * state.
     */
    public void saveCurrentPosition() {
        savedPosition = player.getCurrentPosition();
    }

    /**
     * The host must implement both EditorCallback and PlayerHost; otherwise these casts throw
     * ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        player = (EditorCallback) context;

        activity = (PlayerHost) getActivity();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 回滚音频配乐文件列表
     */
    public void restoreAudioList() {
        // With resumed false, getMusicList reads AppConfig, which the next line sets back to the
        // original clips.
        resumed = false;
        AppConfig.getInstance().setAudioInfos(originalAudioList);
        // Clears the drawn clip lines; the working list is emptied right after.
        if (subtitleLine != null) {// 去除画面上的音频线
            subtitleLine.release();
        }
        audioList.clear();
        // The position is taken before reload and re-applied after it, so the playhead stays where
        // it was.
        int position = player.getCurrentPosition();
        player.reload(true);
        player.seekTo(position);
        selectedIndex = -1;
    }

    /**
     * 确认编辑，保存音频，释放录音机
     */
    public void confirmEdit() {
        // While an unselected clip is being recorded, the first confirm only stops the recording,
        // which adds the clip. Only a later confirm reaches player.onSure.
        if (selectedIndex == -1 && recording) {
            stopRecording(player.getCurrentPosition());
        } else {
            player.onSure();
        }
    }

    /**
     * Refills musicList from the original clips and pauses, so playback no longer uses the edited
     * clips.
     */
    public void resetMusicPreview() {
        resumed = false;
        updateMusicList(originalAudioList);
        player.pause();
    }

    public void saveAudioList() {
        // A new list is handed over, so later adds or removes on audioList do not change what
        // AppConfig holds. The AudioInfo objects inside are the same instances.
        ArrayList<AudioInfo> tempList = new ArrayList<>();
        tempList.addAll(audioList);
        AppConfig.getInstance().setAudioInfos(tempList);
    }

    /**
     * A non-zero saved position shows the pause icon, and zero shows the play icon.
     */
    public void updatePlayerIcon() {
        if (savedPosition != 0) {
            playStateImage.setImageResource(R.drawable.edit_music_pause);
        } else {
            playStateImage.setImageResource(R.drawable.edit_music_play);
        }
    }

    @Override
    public void onDestroyView() {
        // Pending posts and view listeners are dropped so nothing runs against the destroyed view.
        handler.removeCallbacks(syncAudioTask);
        handler.removeCallbacks(resumeTask);
        subtitleScrollView.removeScrollListener(timelineScrollListener);
        subtitleScrollView.setViewTouchListener(null);
        subtitleScrollView.setLongListener(null);
        // A recording open at this point is stopped and the sound unmuted. The clip is not added
        // to the list.
        if (recording) {// 录音中离开：停止录音，恢复声音
            recorder.stop();
            recording = false;
            setMuted(false);
        }
        super.onDestroyView();
        resumed = false;
    }

    @Override
    public int onBackPressed() {
        // While the volume editor is attached, back goes to it and -1 is returned instead of the
        // base result.
        Fragment fragment = audioVolumeFragment;
        if (fragment != null && fragment.isAdded()) {
            audioVolumeFragment.onBackPressed();
            return -1;
        }
        return super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageName = getString(R.string.audio);
        // The progress listener is registered here, once per fragment instance, not once per view.
        initPlayerListener();
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset on every new view, so the first scroll callbacks are ignored until resumeTask
        // turns handling back on.
        enableScrollListener = false;
        scrollActive = false;
        lastAudioId = -1;
        mRoot = inflater.inflate(R.layout.fragment_video_edit_audio, null);
        // The player's current position becomes the spot resumeTask scrolls back to.
        initialPosition = player.getCurrentPosition();
        player.seekTo(initialPosition);
        // initViews must run before loadDuration, because the timeline layout uses the views it
        // looks up.
        initViews();
        loadDuration();
        addButton.setText(R.string.add_audio);

        return mRoot;
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener added in onCreate, so the player stops calling into this
        // fragment.
        if (player != null && progressListener != null) {
            player.removePlayerListener(progressListener);
            progressListener = null;
        }
        if (subtitleLine != null) {
            subtitleLine.releaseBitmaps(false);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the icon changes here; playback is not paused by this method.
        onPlayerPauseUI();
    }

    @Override
    public void onPlayerPauseUI() {
        if (playStateImage != null) {
            playStateImage.setImageResource(R.drawable.edit_music_play);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches startRecordingIfPermitted. Result 0 is
        // PackageManager.PERMISSION_GRANTED, and a grant retries the start, which re-checks the
        // position.
        if(requestCode==1){
            if(grantResults.length > 0 && grantResults[0]==0){
                startRecordingIfPermitted();
            }else{
                onToast(R.string.permission_audio_error_p_allow);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With resumed true, getMusicList builds from the live working list instead of AppConfig.
        resumed = true;
    }

    /**
     * {@link #hasAudioAt(int, boolean)}
     *
     * @param index 当前时间的坐标
     * @param found true 判断是否存在在此时间上的配音数据
     * @return 是否存在在此时间上的配音数据
     */
    private boolean hasAudioAt(int index, boolean found) {
        if (audioList.size() <= 0) { return false; }
        // 判断当前位置是否已经有音频,如果没有清空选中项目
        if (selectedIndex < 0 || !found || TimeUtils.indexOfId(audioList, selectedIndex) == -1) {
            selectedIndex = -1;
            subtitleLine.setBelongId(-1);
            // 倒叙，有效率
            for (int i = audioList.size() - 1; i >= 0; --i) {
                AudioInfo info = audioList.get(i);
                if (info != null) {
                    if (index >= info.getStartRecordTime() && index <= info.getEndRecordTime()) {
                        return true;
                    }
                }
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * {@link #canAddAudioAt(int)}
     *
     * @param position 当前播发器进度
     * @return 按钮处于添加状态且此位置不允许录音时返回true
     */
    private boolean canAddAudioAt(int position) {
        // True only when the button shows the add text and the position fails checkRecordPosition;
        // selectAudioAt then disables the add button.
        return getString(R.string.add_audio).equals(addButton.getText().toString()) && !checkRecordPosition(position, false);
    }

    /**
     * {@link #checkRecordPosition(int, boolean)}
     *
     * @param index    时间坐标
     * @param showTips true 显示错误信息提示
     * @return 是否允许录音
     */
    private boolean checkRecordPosition(int index, boolean showTips) {
        // Negative positions are clamped to START_OFFSET before checking.
        index = Math.max(START_OFFSET, index);
        // 开始点不能太靠前
        int min_time = AppConfig.getInstance().getHeadDuration();
        // Rejects starting inside the head. Example: with a 2000 ms head, position 1500 fails.
        if (index < min_time) {// 开始时间不能早于片头
            if (showTips) { onToast(R.string.add_video_head_failed); }
            return false;
        }

        // 结束点不能太靠后
        int max_time = player.getDuration() - 10 - AppConfig.getInstance().getTailDuration() - min_time;
        if (index > min_time + max_time) {// 结束时间不能晚于片尾
            if (showTips) { onToast(R.string.add_video_end_failed); }
            return false;
        }
        // 2.防止太过密查
        int endTime = min_time + max_time - Math.min(max_time / 20, 500);
        if (index > endTime) {
            if (showTips) { onToast(R.string.add_video_between_failed); }
            return false;
        }
        return true;
    }

    /**
     * {@link #startRecordingIfPermitted()}
     *
     * @return 有录音权限且位置允许时开始录音并返回true
     */
    private boolean startRecordingIfPermitted() {
        // On API 23 and up a missing RECORD_AUDIO permission is requested with code 1 and false is
        // returned; onRequestPermissionsResult calls back here on grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int recordPermission = getActivity().checkSelfPermission(Manifest.permission.RECORD_AUDIO);
            List<String> permissions = new ArrayList<>();
            if (recordPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (!permissions.isEmpty()) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 1);
                return false;
            }
        }
        // The position check shows a toast on failure, and no recording starts.
        if (!checkRecordPosition(player.getCurrentPosition(), true)) {
            return false;
        }
        startRecording();
        return true;
    }

    /**
     * {@link #removeSelectedAudio()}
     * 删除选中的配音片段数据
     */
    private void removeSelectedAudio() {
        // selectedIndex holds a clip id, assigned from getId() in selectAudioAt; -1 means nothing
        // is selected.
        if (selectedIndex == -1) return;
        int index = TimeUtils.indexOfId(audioList, selectedIndex);
        if (index != -1) {
            // The clip is removed from the working list by position, then from the line view by
            // id.
            audioList.remove(index);
        }
        subtitleLine.removeSub(selectedIndex);
        selectedIndex = -1;
        int position = player.getCurrentPosition();
        // When no clip remains under the playhead, the buttons and the selection are reset.
        AudioInfo current = TimeUtils.findItemAt(audioList, position, -1);
        if (current == null) {
            updateButtons();
            clearSelection();
        }
        // The play state is read before reload so playback can be restarted after it.
        boolean playing = player.isPlaying();
        player.reload(true);
        if (playing) { resumePlayback(); }

        // The player is sent back to where it was, then the timeline and the selection are synced.
        player.seekTo(position);
        seekAndRefresh(position);
    }

    /**
     * 加载存储的配音数据
     */
    private void loadAudioList() {
        // Both lists are cleared and refilled from AppConfig. Each entry is copied twice, so edits
        // to working items never reach the originals that hasChanges compares against.
        originalAudioList.clear();
        audioList.clear();
        ArrayList<AudioInfo> list = AppConfig.getInstance().getAudioInfos();
        int size = list.size();
        for (int i = 0; i < size; ++i) {
            AudioInfo info = list.get(i);
            audioList.add(new AudioInfo(info));
            originalAudioList.add(new AudioInfo(info));
        }
    }

    /**
     * <p>initPlayerListener.</p>
     * 初始化监听事件 {@link EditorCallback.PlayerListener}
     */
    private void initPlayerListener() {
        progressListener = new EditorCallback.PlayerListener() {
            @Override
            public void onCompleted() {
                // When playback ends during a recording, the line is stretched to the full
                // duration and the clip is closed there.
                if (recording) {
                    if (subtitleLine != null) {
                        subtitleLine.updateSubTime(recordingAudioId, recordStartPos, duration);
                    }
                    stopRecording(duration);
                }
                playStateImage.setImageResource(R.drawable.edit_music_play);
            }

            @Override
            public void onProgress(int curPosition, int duration) {
                // This duration is the callback argument, not the field. Example: duration 60000
                // and tail 3000 stop a recording once the position passes 57000.
                if (curPosition > duration - AppConfig.getInstance().getTailDuration()) {
                    if (recording) { stopRecording(curPosition); }
                }

                // Keeps the timeline and the selection following playback.
                seekAndRefresh(curPosition);
                if (recording) {
                    if (subtitleLine != null) {
                        // Grows the placeholder line from the recording start to the current
                        // position.
                        subtitleLine.updateSubTime(recordingAudioId, recordStartPos, curPosition);
                    }
                }
                // Negative positions are shown as 0.
                if (curPosition < 0) { curPosition = 0; }
                addProgressText.setText(formatTime(curPosition));
            }

            @Override
            public void onPrepared() {
            }
        };
        player.addPlayerListener(progressListener);
        // Cached here; loadDuration reads it again when the view is built.
        duration = player.getDuration();
    }

    /**
     * {@link #setupTimelineLayout()}
     */
    private void setupTimelineLayout() {
        // 滚动条,时间户为正中间
        int screenWidth = CoreUtils.getMetrics().widthPixels;
        // The playhead sits at the screen centre, so time 0 needs half a screen of leading space.
        int screenWidthHalf = screenWidth / 2;
        subtitleScrollView.setHalfParentWidth(screenWidthHalf - timelineOffset);
        // 平均划分数据空间,以及线裁剪
        thumbSizes = subtitleLine.layoutThumbs(duration, subtitleScrollView.getHalfParentWidth());
        subtitleScrollView.setLineWidth(thumbSizes[0]);
        subtitleScrollView.setDuration(duration);

        subtitleScrollView.setViewTouchListener(thumbTouchListener);
        // Padding is added on both sides, so thumbs at the ends are not clipped.
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(thumbSizes[0] + subtitleLine.getpadding() * 2, thumbSizes[1]);
        // With these margins the line can scroll from its start to its end passing the centre.
        // Example: a 1080 px screen with padding 20 and offset 0 gives margins of 520 on each
        // side.
        lps.setMargins(subtitleScrollView.getHalfParentWidth() - subtitleLine.getpadding(), 0, screenWidthHalf - subtitleLine.getpadding(), 0);
        subtitleLine.setLayoutParams(lps);
        // The clip list is loaded after the layout is set.
        setupAudioList();
    }

    /**
     * 加载视频时长，加载存储的配音列表
     */
    private void loadDuration() {
        duration = player.getDuration();
        setupTimelineLayout();
    }

    /**
     * 初始化页面
     */
    private void initViews() {
        if (bGoneMenu) {
            // Hides the bottom menu and the confirm button when the gone-menu flag is set.
            $(R.id.rlBottomMenu).setVisibility(View.GONE);
            $(R.id.btnRight).setVisibility(View.GONE);
        }
        tipText = (TextView) $(R.id.tv_audio_tip);
        $(R.id.btn_edit_item).setVisibility(View.GONE);

        deleteVolumeButton = (ExtButton) $(R.id.btn_del_volume);
        deleteVolumeButton.setVisibility(View.VISIBLE);

        deleteAuditionButton = (ExtButton) $(R.id.btn_del_audition);
        deleteAuditionButton.setVisibility(View.VISIBLE);

        deleteItemButton = (ExtButton) $(R.id.btn_del_item);
        deleteItemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects the clip under the playhead first, since the stored selection may be
                // stale.
                selectNearestAudio(player.getCurrentPosition());
                if (selectedIndex != -1) {
                    // The buttons are disabled before removal; the selection refresh inside
                    // removeSelectedAudio decides what is enabled again.
                    deleteVolumeButton.setEnabled(false);
                    deleteAuditionButton.setEnabled(false);
                    deleteItemButton.setEnabled(false);
                    removeSelectedAudio();
                }
            }
        });

        timeLayout = (LinearLayout) $(R.id.llTime);
        addProgressText = (TextView) $(R.id.tvAddProgress);
        totalDurationText = (TextView) $(R.id.tv_total_duration);
        fastStartButton = (ImageView) $(R.id.btn_fast_start);
        fastEndButton = (ImageView) $(R.id.btn_fast_end);
        addProgressText.setText(formatTime(initialPosition));

        ((TextView) $(R.id.tvBottomTitle)).setText(mPageName);
        ImageView btnRight = (ImageView) $(R.id.btnRight);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmEdit();
            }
        });
        btnRight.setImageResource(R.drawable.btn_bottom_sure_2);

        $(R.id.ivCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.onBack();
            }
        });

        addButton = (ExtButton) $(R.id.btn_add_item);
        // setCompoundDrawables draws using the drawable's bounds, so they are set to its minimum
        // size first.
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.edit_rb_audio);
        drawable.setBounds(
                0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()
        );
        addButton.setCompoundDrawables(null, drawable, null, null);
        if (DeviceUtils.shouldShowAudioTip()) {
            // Runs 200 ms later so the tip and the button are measured and laid out. It centres
            // the tip horizontally and puts it just above the button. Example: button at y 1500,
            // root at y 100, tip 60 px tall and density 3 give top = 1500 − 100 − 60 − 15 = 1325.
            addButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int[] pos = new int[2];
                    int[] rootLocation = new int[2];
                    addButton.getLocationOnScreen(pos);// 相对屏幕，所在位置的xy
                    mRoot.getLocationOnScreen(rootLocation);// 获取相对于根布局的位置
                    DisplayMetrics metrics = CoreUtils.getMetrics();
                    int left = metrics.widthPixels / 2 - tipText.getMeasuredWidth() / 2;
                    int top = (int) (pos[1] - rootLocation[1] - tipText.getMeasuredHeight() - 5 * metrics.density);
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(tipText.getLayoutParams());
                    layoutParams.setMargins(left, top, left + layoutParams.width, top + layoutParams.height);
                    RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(layoutParams);
                    tipText.setLayoutParams(lps);
                }
            }, 200);
        } else {
            // The tip is hidden when DeviceUtils reports it should not be shown.
            tipText.setVisibility(View.INVISIBLE);
        }
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button text acts as its state. The add text starts a recording, the delete
                // text removes the clip under the playhead, and any other text (complete, set by
                // startRecording) stops the recording.
                String txt = addButton.getText().toString();
                if (txt.equals(getString(R.string.add_audio))) {
                    // 取消配乐线的选中状态
                    deleteVolumeButton.setEnabled(false);
                    deleteAuditionButton.setEnabled(false);
                    deleteItemButton.setEnabled(false);
                    startRecordingIfPermitted();
                } else if (txt.equals(getString(R.string.del))) {
                    // 检查当前选择的音频时间线，如果有则移除
                    selectNearestAudio(player.getCurrentPosition());
                    if (selectedIndex != -1) {
                        deleteVolumeButton.setEnabled(false);
                        deleteAuditionButton.setEnabled(false);
                        deleteItemButton.setEnabled(false);
                        removeSelectedAudio();
                    }
                } else {
                    // 录音中，停止录音
                    if (selectedIndex == -1 && recording) {
                        stopRecording(player.getCurrentPosition());
                    }
                }
            }
        });

        playStateImage = (ImageView) $(R.id.ivPlayerState);
        playStateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing while recording an unselected clip first closes the recording, then
                // pauses.
                if (player.isPlaying()) {
                    // 录音中，停止录音
                    if (selectedIndex == -1 && recording) {
                        stopRecording(player.getCurrentPosition());
                    }
                    pausePlayerUi();
                } else {
                    resumePlayback();
                }

            }
        });

        deleteVolumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVolumeEditor();
            }
        });
        deleteAuditionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The working clips are written to AppConfig and the player is reloaded, so the
                // preview plays the edited list from the start of the clip under the playhead.
                ArrayList<AudioInfo> tempList = new ArrayList<>();
                tempList.addAll(audioList);
                AppConfig.getInstance().setAudioInfos(tempList);
                player.reload(true);
                AudioInfo info = getAudioAtCurrentPosition();
                if (info != null) {
                    player.seekTo(info.getStartRecordTime());
                }
                resumePlayback();
            }
        });

        subtitleScrollView = (TimelineHorizontalScrollView) $(R.id.priview_subtitle_line);
        // The timeline is wired to the scroll listener, and the line view is linked to it and set
        // to audio mode with movable items.
        subtitleScrollView.setScrollEnabled(true);
        subtitleScrollView.addScrollListener(timelineScrollListener);
        subtitleLine = (ThumbNailLines) $(R.id.subline_view);
        subtitleLine.setScrollView(subtitleScrollView);
        subtitleLine.setMoveItem(true);
        subtitleLine.setEnableAnim(false);
        subtitleLine.setNeedOverall(true);
        subtitleLine.setIsAudio(true);
        subtitleLine.setMask(true);
        subtitleLine.setSceneList(activity.getScenes());

        if (isSmallFunction) {
            // Reloads the line thumbnails and shows the play button when isSmallFunction is set.
            subtitleLine.reloadThumbs();
            playStateImage.setVisibility(View.VISIBLE);
        }
        subtitleLine.setSubtitleThumbNailListener(new DragListener() {
            // Set by the first onMove of a drag so the clip's range is widened only once;
            // onTouchUp clears it.
            boolean rangeApplied = false;
            int pressedId;
            int startTime;
            int endTime;
            private AudioInfo currentAudio;
            private boolean arrowsVisible;
            private int previousStart;

            @Override
            public void onMove(int i, int pressStartTime, int pressEndTime) {
                // startTime still holds the previous move's start, so the direction arrows compare
                // against it.
                previousStart = startTime;
                arrowsVisible = false;
                // The pressed start time is replaced by the editor's corrected timestamp before
                // use.
                pressStartTime = player.getEditor().getCorrectTimeStamp(pressStartTime);
                int current = subtitleScrollView.getProgress();
                int type = subtitleLine.getPressedThumb();
                timeLayout.setVisibility(View.GONE);
                // Thumb types 1 and 2 always seek to the scroll position. Other types seek only
                // for type 0, and enable the direction arrows.
                if (type != 1 && type != 2) {
                    touching = true;
                    if (type == 0) {
                        player.seekTo(current);
                        showTimeText(current);
                    }
                    arrowsVisible = true;
                } else {
                    touching = true;
                    player.seekTo(current);
                    showTimeText(current);
                }
                pressedId = i;
                startTime = pressStartTime;
                endTime = pressEndTime;
                currentAudio = null;
                int index = TimeUtils.indexOfId(audioList, i);
                if (index >= 0) {
                    currentAudio = audioList.get(index);
                    // On the first move the clip's range is set to 0 through the full duration and
                    // synced; onTouchUp then applies the dragged start and end.
                    if (currentAudio != null && i == currentAudio.getId() && !rangeApplied) {
                        currentAudio.setStartRecordTime(0);
                        currentAudio.setEndRecordTime(player.getDuration());

                        currentAudio.syncMusicLine();
                        audioList.set(index, currentAudio);
                        rangeApplied = true;
                    }
                }
                // Shows the arrow for the drag direction. Example: previous start 4000, new start
                // 4200 shows only the right arrow, and equal starts leave both arrows as they are.
                if (arrowsVisible) {
                    if (pressStartTime > previousStart) {
                        $(R.id.arrow_left).setVisibility(View.GONE);
                        $(R.id.arrow_right).setVisibility(View.VISIBLE);
                    } else if (pressStartTime < previousStart) {
                        $(R.id.arrow_left).setVisibility(View.VISIBLE);
                        $(R.id.arrow_right).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onTouchDown() {
                // A touch on a line pauses playback, and closes an open recording of an unselected
                // clip.
                pausePlayerUi();
                // 录音中，停止录音
                if (selectedIndex == -1 && recording) {
                    stopRecording(player.getCurrentPosition());
                }
            }

            @Override
            public void onTouchUp() {
                timeLayout.setVisibility(View.VISIBLE);
                if (arrowsVisible) {
                    player.seekTo(subtitleScrollView.getProgress());
                    $(R.id.arrow_left).setVisibility(View.GONE);
                    $(R.id.arrow_right).setVisibility(View.GONE);
                }
                touching = false;
                // The position is read before reload and used for the selection below.
                int position = player.getCurrentPosition();
                int index = TimeUtils.indexOfId(audioList, pressedId);
                thumbTouchListener.onActionUp();// 快速刷新字幕
                // The range last seen during the move becomes the clip's final range.
                if (currentAudio != null) {
                    currentAudio.setStartRecordTime(startTime);
                    currentAudio.setEndRecordTime(endTime);
                    currentAudio.syncMusicLine();
                }
                player.reload(true);
                seekAndRefresh(player.getCurrentPosition());
                // The start times may have changed, so the list is sorted again, which keeps
                // findItemAt and hasChanges order-consistent.
                Collections.sort(audioList);
                pressedId = 0;
                rangeApplied = false;
                // A drag on a known clip re-selects it, using its list index as the reference;
                // otherwise the selection is cleared.
                if (index >= 0) {
                    selectAudioAt(position, index);
                } else {
                    // 空白区域，取消选择
                    clearSelection();
                }
            }

            @Override
            public void onDirectionChanged(boolean isLeft, int offset) {
                pausePlayerUi();
            }
        });

        totalDurationText.setText(TimeFormatter.format(player.getDuration(), true, true));
        fastStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.isPlaying()) {
                    player.pause();
                }
                // Moves the timeline to time 0 and updates the selection and the time text; the
                // player is not seeked directly here.
                seekAndRefresh(0);
            }
        });
        fastEndButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.isPlaying()) {
                    player.pause();
                }
                // Same as the start button, but moves to the cached full duration.
                seekAndRefresh(duration);
            }
        });
    }

    /**
     * 是否有需要更新/存储的音频配乐配置信息，如果有则返回true
     *
     * @return 是否有需要更新的音频信息
     */
    public boolean hasChanges() {
        // Compares the two lists by position with AudioInfo.equals. Any difference in length,
        // order or content counts as a change.
        int size = audioList.size();
        if (size != originalAudioList.size()) { return true; }
        for (int i = 0; i < size; ++i) {
            AudioInfo info = audioList.get(i);
            AudioInfo temp = originalAudioList.get(i);
            if (!info.equals(temp)) { return true; }
        }
        return false;
    }

    /**
     * 刷新时间显示，未录音时选中当前位置的audio
     */
    private void refreshTime() {
        // While recording, only the time text updates, so the new clip is not selected
        // mid-recording.
        int index = getPlaybackPosition();
        showTimeText(index);
        if (!recording) { selectNearestAudio(index); }
    }

    /**
     * {@link #getPlaybackPosition()}
     *
     * @return 播发器进度指针
     */
    private int getPlaybackPosition() {
        // Reads the scroll view once the first scroll progress has arrived, and the player before
        // that.
        return enableScrollListener ? subtitleScrollView.getProgress() : player.getCurrentPosition();
    }

    /**
     * 查找id对应的audio的索引
     *
     * @param id audio标识
     * @return 返回id对应的audio的索引值
     */
    private int indexOfAudio(int id) {
        return TimeUtils.indexOfId(audioList, id);
    }

    /**
     * 获取当前选择的audio,如果存在则返回
     *
     * @return 当前拖动点播放的audio
     */
    private AudioInfo getAudioAtCurrentPosition() {
        int currentPosition = player.getCurrentPosition();
        // Looks 10 ms before the playhead, clamped at START_OFFSET. Example: a playhead at 3000
        // looks up 2990, so a clip ending at 3000 still counts.
        return TimeUtils.findItemAt(audioList, Math.max(START_OFFSET, currentPosition - 10), -1);
    }

    /**
     * 开始录音
     */
    private void startRecording() {
        // Timeline touch is blocked during recording and restored by finishRecording or by the
        // failure path.
        subtitleScrollView.setCanTouch(false);
        player.seekTo(subtitleScrollView.getProgress());
        // 将应用程序的音频静音。
        setMuted(true);
        selectedIndex = -1;
        try {
            prepareRecorder();
            if (recorder != null) {
                recorder.start();
                recording = true;
                long startTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            // On failure the recorder is stopped if possible and dropped, touch and sound are
            // restored, and a retry toast is shown.
            if (recorder != null) {
                try {
                    recorder.stop();
                } catch (Exception ignored) {
                }
                recorder = null;
            }
            subtitleScrollView.setCanTouch(true);
            setMuted(false);
            onToast(R.string.error_record_audio_retry);
            return;
        }
        // The start position is read after the recorder starts.
        recordStartPos = player.getCurrentPosition();
        if (!player.isPlaying()) { resumePlayback(); }
        // Within 100 ms of the end the clip starts at 0. resumePlayback restarts from START_OFFSET
        // when under 50 ms remain.
        if (Math.abs(recordStartPos - duration) < 100) {
            recordStartPos = 0;
        }
        // A fresh id links the AudioInfo, the placeholder line and the progress updates.
        recordingAudioId = TimeUtils.nextId();
        recordingInfo = new AudioInfo(recordingAudioId, recordFile.getAbsolutePath());
        recordingInfo.setStartRecordTime(recordStartPos);
        // A 10 ms placeholder line that onProgress extends as playback runs.
        subtitleLine.addSub(recordStartPos, recordStartPos + 10, "", recordingAudioId);
        // With this text, the next add-button tap stops the recording.
        addButton.setText(R.string.complete);
    }

    /**
     * 停止录音
     * {@link #stopRecording(int)}
     *
     * @param stopTime 停止时间点
     */
    private void stopRecording(int stopTime) {
        // Marks the tip as shown and hides it, resets the button, pauses, and passes the stop time
        // on as the clip's end.
        DeviceUtils.setAudioTipShown();
        tipText.setVisibility(View.INVISIBLE);
        addButton.setText(R.string.add_audio);
        pausePlayerUi();
        finishRecording(stopTime);
    }

    /**
     * 丢弃当前录音的文件
     */
    private void discardRecording() {
        // Unmutes and removes the placeholder line for the current recording id.
        setMuted(false);
        subtitleLine.removeSub(recordingAudioId);
    }

    private void prepareRecorder() {
        // Each recording gets a new temporary mp3 path and a new recorder.
        recordFile = new File(FileUtils2.getTempPath("recording", "mp3"));
        recorder = new AudioRecorder(recordFile);
    }

    /**
     * 开始播发音频
     */
    private void resumePlayback() {
        // Within 50 ms of the end, playback restarts from START_OFFSET instead of finishing at
        // once.
        int remaining = player.getDuration() - player.getCurrentPosition();
        if (remaining < 50) {
            player.seekTo(START_OFFSET);
        }
        player.start();
        playStateImage.setImageResource(R.drawable.edit_music_pause);
    }

    /**
     * 添加音频
     *
     * @param addTime 结束时间
     */
    private void addAudio(AudioInfo audioInfo, int addTime) {
        // A null clip is ignored.
        if (audioInfo == null) {
            return;
        }
        // The end is capped at the duration. Example: addTime 60200 with duration 60000 gives
        // 60000.
        int endRecordTime = Math.min(duration, START_OFFSET + addTime);
        audioInfo.setEndRecordTime(endRecordTime);
        audioList.add(audioInfo);
        // The new clip is inserted unsorted, so the list is sorted again.
        Collections.sort(audioList);// 插入配乐数据后,需要进行位置排列
        subtitleLine.updateSubTime(audioInfo.getId(), audioInfo.getStartRecordTime(), audioInfo.getEndRecordTime());
        // Writes the list to AppConfig and reloads, so the player includes the new clip.
        applyAudioList();
        player.seekTo(endRecordTime);
        lastAudioId = audioInfo.getId();
        // The selection is cleared and the buttons follow whether any clip exists.
        selectedIndex = -1;
        updateButtons();
    }

    /**
     * 存储音频录音配置信息
     */
    private void applyAudioList() {
        // A new list is handed over, as in saveAudioList, then the player reloads.
        ArrayList<AudioInfo> tempList = new ArrayList<>();
        tempList.addAll(audioList);
        AppConfig.getInstance().setAudioInfos(tempList);
        player.reload(true);
    }

    /**
     * 完成音频录音，存储当前音频录音文件
     */
    private void finishRecording(int startRecordTime) {
        // Touch is restored whether or not a recorder is open.
        subtitleScrollView.setCanTouch(true);
        if (recorder != null) {
            try {
                // A failing stop is ignored so the file check still runs.
                recorder.stop();
            } catch (Exception ignored) {
            }
            if (recordFile != null) {// 录音文件不能太短,过短则提示并删除当前音频线
                // This local variable hides the video duration field and holds the recording's
                // media length; a missing file leaves it at 0.
                float duration = 0.0f;
                if (recordFile.exists()) {
                    duration = VirtualVideo.getMediaInfo(recordFile.getAbsolutePath(), null);
                }
                // Anything at or below MIN_RECORD_DURATION, including a missing file, shows a
                // toast, removes the line and deletes the file.
                if (duration <= MIN_RECORD_DURATION) {
                    onToast(R.string.record_audio_too_short_retry);
                    discardRecording();
                    recordFile.delete();
                } else {
                    addAudio(recordingInfo, startRecordTime);
                }
            }
            // Cleared only when a recorder existed; the unmute below always runs.
            recorder = null;
            recording = false;
        }
        setMuted(false);
    }

    /**
     * 暂停视频播发控制器
     */
    private void pausePlayerUi() {
        // Pauses the player and switches the icon to play.
        player.pause();
        onPlayerPauseUI();
    }

    /**
     * 更新界面控件
     * {@link #updateControls(boolean)}
     *
     * @param stateReset 是否重置状态
     */
    private void updateControls(boolean stateReset) {
        // true shows the add tip and text and disables the edit buttons; false shows the remove
        // tip and enables them.
        if (stateReset) {
            tipText.setText(R.string.audio_tip);
            addButton.setText(R.string.add_audio);
            deleteAuditionButton.setEnabled(false);
            deleteVolumeButton.setEnabled(false);
            deleteItemButton.setEnabled(false);
        } else {
            tipText.setText(R.string.audio_remove_tip);
            deleteAuditionButton.setEnabled(true);
            deleteVolumeButton.setEnabled(true);
            deleteItemButton.setEnabled(true);
        }
    }

    /**
     * 静音或恢复应用程序的音频
     *
     * @param mute true 静音
     */
    public synchronized void setMuted(boolean mute) {
        // synchronized so concurrent calls cannot leave muted out of step with the stream state.
        if (muted != mute) {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, mute);
            muted = mute;
        }
    }

    /**
     * 更新配乐音频时间线
     * {@link #setTimelinePosition(int, boolean)}
     *
     * @param position  时间坐标
     */
    public void setTimelinePosition(final int position, boolean isResetAll) {
        // Updates only the time text, with negative positions shown as 0.
        showTimeText(position < 0 ? 0 : position);
    }

    /**
     * 更新button
     * {@link #updateButtons()}
     */
    private void updateButtons() {
        // 配乐为空时,禁用删除按钮
        if (audioList.size() == 0) {
            // With no clips, every edit button is disabled and the add text is restored.
            deleteAuditionButton.setEnabled(false);
            deleteVolumeButton.setEnabled(false);
            deleteItemButton.setEnabled(false);
            addButton.setText(R.string.add_audio);
        } else {
            deleteAuditionButton.setEnabled(true);
            deleteVolumeButton.setEnabled(true);
            deleteItemButton.setEnabled(true);
        }
    }

    /**
     * 配乐片段音量编辑{@link AudioVolumeFragment}
     * {@link #showVolumeEditor()}
     */
    private void showVolumeEditor() {
        // Opens the volume editor only when a clip lies under the playhead; playback is paused
        // first.
        AudioInfo audioInfo = getAudioAtCurrentPosition();
        if (audioInfo != null) {
            pausePlayerUi();
            audioVolumeFragment = AudioVolumeFragment.newInstance();
            audioVolumeFragment.setCallback(new AudioVolumeFragment.VolumeListener() {
                @Override
                public void onSure() {
                    hideVolumeEditor();
                }

                @Override
                public void onBack() {
                    hideVolumeEditor();
                }
            });
            audioVolumeFragment.setAudioInfo(audioInfo);
            $(R.id.audioVolumeParent).setVisibility(View.VISIBLE);
            // The editor is placed in its own container and the main audio layout is hidden until
            // hideVolumeEditor runs.
            changeFragment(R.id.audioVolumeParent, audioVolumeFragment);
            $(R.id.audioLayout).setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏音频配乐片段音量编辑{@link AudioVolumeFragment}
     * {@link #hideVolumeEditor()}
     */
    private void hideVolumeEditor() {
        // Reverses showVolumeEditor, and clears the reference so back presses return to the base
        // handling.
        $(R.id.audioLayout).setVisibility(View.VISIBLE);
        removeFragment(audioVolumeFragment);
        $(R.id.audioVolumeParent).setVisibility(View.GONE);
        audioVolumeFragment = null;
    }

    /**
     * 选择，选中当前音频
     * {@link #selectAudioAt(int, int)}
     *
     * @param currentTime 当前时间
     * @param offset      参考索引
     */
    private void selectAudioAt(int currentTime, int offset) {
        // The selection stays fixed while a line is dragged or a recording is open.
        if (touching || recording) {
            return;
        }
        // 判断是否显示增加配乐按钮
        addButton.setEnabled(!canAddAudioAt(currentTime));
        AudioInfo audioInfo = TimeUtils.findItemAt(audioList, currentTime, offset);
        if (audioInfo != null) {
            selectedIndex = audioInfo.getId();
            // Highlighting and the button switch run only when the clip differs from the last one
            // highlighted.
            if (audioInfo.getId() != lastAudioId) {
                subtitleLine.setEditingId(audioInfo.getId());
                lastAudioId = audioInfo.getId();
                // 显示“删除”按钮，取消“添加配乐”按钮的选中状态
                updateControls(false);
            }
        } else {
            // With no clip here, the highlight is dropped and the controls return to the add
            // state.
            subtitleLine.setShowCurrentFalse();
            clearSelection();
            lastAudioId = -1;
        }
    }
    /**
     * {@link #clearSelection()}
     * 清除选中操作
     */
    private void clearSelection() {
        // Resets both selection ids and puts the controls in the add state.
        lastAudioId = -1;
        selectedIndex = -1;
        updateControls(true);
    }

    /**
     * 选中最接近参考实物的audio
     * {@link #selectNearestAudio(int)}
     *
     * @param currentTime 当前时间
     */
    private void selectNearestAudio(int currentTime) {
        // The list index of the last highlighted clip (-1 if none) is passed as the reference.
        selectAudioAt(currentTime, indexOfAudio(lastAudioId));
    }

    /**
     * Seek and refresh.
     * {@link #seekAndRefresh(int)}
     *
     * @param progress
     */
    private void seekAndRefresh(int progress) {
        // Selects first, then scrolls the timeline to the matching pixel, then updates the time
        // text.
        selectNearestAudio(progress);

        selectAt(timeToPixel(progress));
        setTimelinePosition(progress, false);
    }

    private int timeToPixel(long time) {
        // Multiplies in long to avoid int overflow, and needs a non-zero duration. Example: width
        // 3000 px, duration 60000, time 20000 gives 1000 px.
        return (int) (time * thumbSizes[0] / duration);
    }

    private void selectAt(int pos) {
        // The second argument false is passed to the scroll view's own scroll method.
        subtitleScrollView.appScrollTo(pos, false);

    }

    /**
     * Shows time text.
     * {@link #showTimeText(int)}
     *
     * @param index seekbar的索引进度
     */
    private void showTimeText(int index) {
        // Negative positions are clamped to 0 before formatting.
        if (index < 0) {
            index = 0;
        }
        String formatTime = formatTime(index);
        addProgressText.setText(formatTime);
    }

    /**
     * {@link #setupAudioList()}
     * 加载配乐数据到UI，更新复合数据线
     */
    private void setupAudioList() {
        // Makes the line touchable, loads both lists, sets the buttons, and posts the line sync
        // 100 ms later.
        subtitleLine.setCantouch(true);
        loadAudioList();
        updateButtons();
        handler.postDelayed(syncAudioTask, 100);
    }

    @Override
    public List<Music> getMusicList() {
        // After onResume the live working list is used, otherwise what AppConfig holds.
        if (resumed) {
            updateMusicList(audioList);
        } else {
            updateMusicList(AppConfig.getInstance().getAudioInfos());
        }
        return musicList;
    }

    private void updateMusicList(ArrayList<AudioInfo> infoArrayList) {
        // Rebuilt in place from the given clips, skipping null entries.
        if (musicList != null) {
            musicList.clear();
            int len = infoArrayList.size();
            for (int i = 0; i < len; ++i) {
                AudioInfo info = infoArrayList.get(i);
                if (info != null) { musicList.add(info.getAudio()); }
            }
        }
    }

    /**
     * 格式化时间显示
     * {@link #formatTime(int)}
     *
     * @param time 时间
     * @return 按照设定的样式格式化的时间
     */
    public String formatTime(int time) {
        // Formatted with the same flags as the total-duration text.
        return TimeFormatter.format(time,true,true);
    }

    /**
     * Action run when the user confirms the cancel dialog.
     */
    public static interface SureCallback {
        void onSure();
    }

    /**
     * Show cancel dialog.
     * {@link #showCancelDialog(SureCallback)}
     *
     * @param callback the callback
     */
    public void showCancelDialog(final SureCallback callback) {
        // The cancel button has no listener; only the confirm button runs the callback, and a null
        // callback is skipped.
        DialogUtils.createAlertDialog(getContext(), getString(R.string.dialog_tips), getString(R.string.cancel_all_changed),
                getString(R.string.cancel), null, getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) { callback.onSure(); }
                    }
                }
        );
    }
}
