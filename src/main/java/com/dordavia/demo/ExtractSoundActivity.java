/*
 * Plays the audio of one media file, lets the user choose a time span on a trim seek bar, and
 * exports that span as a new audio file whose path becomes the activity result. onCreate reads the
 * source from the intent, creates the Music object and wires the views before init builds the
 * player. The player's onPlayerPrepared callback then sizes the bar in updateTimeline. The seek
 * bar holds milliseconds while the player takes float seconds, so TimeUtils converts at each
 * boundary. The export runs through exportAudio, whose callbacks drive a progress dialog, a
 * confirm-then-cancel flow through the main-thread handler, and the final result.
 */
package com.dordavia.demo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util3.SensorsTracker;
import app.shoot.MultiShootNavigator;
import app.video.editor.AnimUtils;
import e.y.editor.DialogUtils;
import app.util3.FileUtils2;
import e.y.editor.TimeUtils;
import app.progress.HorizontalProgressDialog;

import com.solnero.sensors.bean.HdTaskResult;
import com.rd.EditBaseActivity;
import com.alvaza.Music;
import com.alvaza.PlayerControl;
import com.alvaza.VirtualAudio;
import com.alvaza.VirtualVideo;
import com.alvaza.VirtualVideoView;
import com.alvaza.base.lib.ui.ExtButton;
import com.alvaza.base.lib.utils.FileUtils;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.exception.InvalidStateException;
import com.alvaza.listener.ExportListener;
import com.alvaza.models.AudioConfig;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.dordavia.R;
import com.dordavia.api.SdkEntry;
import com.dordavia.ui.VideoThumbNailAlterView;
import com.dordavia.ui.extrangseekbar.RangSeekBarBase;
import com.dordavia.ui.extrangseekbar.TrimRangeSeekbarPlus;

public class ExtractSoundActivity extends EditBaseActivity {


    private VirtualVideo virtualVideo;

    /**
     * The value returned here is the task name passed to SensorsTracker when an export starts and
     * ends.
     */
    @Override
    public String getFucName() {
        return "主功能_音频提取";
    }

    @Override
    public int getExportType() {
        return 4;
    }

    private Music music;
    private VirtualVideoView videoView;
    private TrimRangeSeekbarPlus trimSeekBar;
    private TextView interceptTimeText, remainTimeText;
    private VideoThumbNailAlterView thumbView;

    /**
     * Millisecond position of the last seek actually sent to the player; seekToPosition compares
     * against it to drop small seeks.
     */
    private long lastSeekPosition = 0L;

    /**
     * Must run after music is assigned in onCreate, because addMusicScene reads its path to build
     * the playable scene.
     */
    private void init() {
        videoView = $(R.id.mPlayer);
        videoView.setOnClickListener(playClickListener);
        videoView.setOnPlaybackListener(new PlayerControl.PlayerListener() {
            @Override
            public void onGetCurrentPosition(float position) {
                // Playback reports seconds; converting to milliseconds keeps the bar's progress
                // and its range comparison in the same unit.
                final int time = TimeUtils.toMillis(position);

                trimSeekBar.setProgress(time);
                // Keeps playback inside the selection: with a range of 1000–5000 ms, a reported
                // 5.02 s becomes 5020, which is at least 5000, so playback pauses and returns to
                // 1.0 s.
                if (time >= trimSeekBar.getSelectedMaxValue()) {
                    pause();
                    final int minValue = (int) trimSeekBar.getSelectedMinValue();
                    trimSeekBar.setProgress(minValue);
                    videoView.seekTo(TimeUtils.toSeconds(minValue));
                }
            }

            @Override
            public void onPlayerCompletion() {

                Log.i(TAG, "onPlayerCompletion:  ->" + videoView.getDuration());
                // On natural end the playhead goes back to the selection start rather than to
                // zero, so the next play covers the chosen span.
                final int minValue = (int) trimSeekBar.getSelectedMinValue();
                trimSeekBar.setProgress(minValue);
                videoView.seekTo(TimeUtils.toSeconds(minValue));
                pause();
            }

            @Override
            public boolean onPlayerError(int what, int extra) {
                Log.e(TAG, "mute-onPlayerError: " + what + "..." + extra);
                return false;
            }

            @Override
            public void onPlayerPrepared() {
                // The duration and video size are read here because they are only available once
                // the player is prepared.
                DialogUtils.dismissLoading();
                updateTimeline();
            }



        });
        virtualVideo = new VirtualVideo();
        addMusicScene(virtualVideo);
        try {
            virtualVideo.build(videoView);
        } catch (InvalidStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a separate single-scene VirtualVideo from the same music path only for the thumbnail
     * strip, then resets the seek bar so the whole duration is selected with progress at 0.
     */
    private void updateTimeline() {
        VirtualVideo virtualVideo = new VirtualVideo();
        Scene scene = VirtualVideo.createScene();
        try {
            scene.addMedia(music.getMusicPath());
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
        virtualVideo.addScene(scene);
        // Aspect ratio of the player's video, e.g. 1920 by 1080 gives about 1.78; the 0f forces
        // float division.
        final float thumbAspect = (videoView.getVideoWidth() + 0f) / videoView.getVideoHeight();
        thumbView.recycle();
        thumbView.setVirtualVideo(thumbAspect, virtualVideo);
        thumbView.setStartThumb();
        int duration = TimeUtils.toMillis(videoView.getDuration());
        trimSeekBar.setDuration(duration);
        trimSeekBar.setSeekBarRangeValues(0L, duration);
        trimSeekBar.setProgress(0L);
        // Both labels start at the full duration because the initial selection spans 0 to
        // duration.
        interceptTimeText.setText(getTime(duration));
        remainTimeText.setText(getTime(duration));
    }

    /**
     * A bad music path is only logged, which leaves the VirtualVideo without a scene before build
     * is called.
     */
    private void addMusicScene(VirtualVideo virtualVideo) {
        Scene scene = VirtualVideo.createScene();
        try {
            scene.addMedia(music.getMusicPath());
            virtualVideo.addScene(scene);
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shared by the player view and the state icon so a tap on either toggles playback.
     */
    private View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (videoView.isPlaying()) {
                pause();
            } else {
                start();
            }
        }
    };

    private void start() {
        videoView.start();
        playStateIcon.setImageResource(R.drawable.btn_pause);
        AnimUtils.startPlayStateAnim(this, playStateIcon);
    }

    /**
     * The icon is forced visible so the play button shows while paused.
     */
    private void pause() {
        videoView.pause();
        playStateIcon.clearAnimation();
        playStateIcon.setImageResource(R.drawable.btn_play);
        playStateIcon.setVisibility(View.VISIBLE);
    }

    private ImageView playStateIcon;

    private void initViews() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.extract_sound);
        playStateIcon = findViewById(R.id.ivPlayerState);
        playStateIcon.setOnClickListener(playClickListener);
        findViewById(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ExtButton btnTitleRight = findViewById(R.id.btnRight);
        btnTitleRight.setText(R.string.export);
        btnTitleRight.setTextColor(getResources().getColor(R.color.white));
        btnTitleRight.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.btn_export_bg));
        btnTitleRight.setVisibility(View.VISIBLE);
        btnTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Export is requested through the navigator rather than started directly;
                // exportAudio runs when exportRdVideo is invoked.
                MultiShootNavigator.getInstance().startExport(ExtractSoundActivity.this);
            }
        });
    }

    /**
     * Bound to the main looper so the "canceling" dialog is created on the UI thread whichever
     * thread sends the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case cancelMessage:
                    // The canceling dialog opens non-cancelable; if the user cancels it later, the
                    // field is cleared so onExportEnd does not close it again.
                    progressDialog = DialogUtils.showLoadingDialog(ExtractSoundActivity.this, R.string.canceling, false, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            progressDialog = null;
                        }
                    });
                    // After 5 seconds the dialog becomes cancelable, letting the user dismiss it
                    // if onExportEnd has not closed it yet.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.setCancelable(true);
                            }
                        }
                    }, 5000);
                    break;

            }
        }
    };
    private HorizontalProgressDialog exportDialog;
    private Dialog progressDialog;
    private final int cancelMessage = 233;

    private void exportAudio() {
        if (videoView.isPlaying()) {
            pause();
        }
        // A new file path is made in the SDK's configured save directory; on failure or cancel
        // this same path is deleted.
        final String audioPath = FileUtils2.newAudioPath(SdkEntry.getSdkService().getExportConfig().saveDir);

        AudioConfig audioConfig = new AudioConfig();
        audioConfig.setAudioEncodingParameters(2, 44100, 128000);
        VirtualAudio audio = new VirtualAudio(this);
        // A fresh Music object is trimmed here so the field used for playback keeps its full
        // range.
        Music music = VirtualVideo.createMusic(this.music.getMusicPath());
        // The selection is converted to seconds and clamped to the source: a selection of
        // 2000–9000 ms on an 8.5 s source exports 2.0 to 8.5 s.
        music.setTimeRange(Math.max(0, TimeUtils.toSeconds(trimSeekBar.getSelectedMinValue())),
                Math.min(this.music.getDuration(), TimeUtils.toSeconds(trimSeekBar.getSelectedMaxValue())));
        try {
            audio.addMusic(music,true);
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
        audio.export(this, audioPath, audioConfig, new ExportListener() {
            @Override
            public void onExportEnd(int retCode, int veErrorCode, String exportPath) {
                // Runs for success, failure and cancel alike, so the progress dialog and any
                // loading indicator are closed first.
                if (exportDialog != null) {
                    exportDialog.cancel();
                    exportDialog = null;
                }
                DialogUtils.dismissLoading();
                // Any code at or above RESULT_SUCCESS counts as success; everything else is split
                // into cancel or failure for tracking and the toast.
                if (retCode >= VirtualVideo.RESULT_SUCCESS) {
                    SensorsTracker.trackTaskEnd(getFucName(), HdTaskResult.Success);
                    finishWithResult(audioPath);
                } else {
                    if (progressDialog != null) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    if (retCode == VirtualVideo.WHAT_EXPORT_CANCEL) {
                        SensorsTracker.trackTaskEnd(getFucName(), HdTaskResult.Cancelled);
                        onToast(getString(R.string.export_canceled));
                    } else {
                        SensorsTracker.trackTaskEnd(getFucName(), HdTaskResult.Fail);
                        onToast(getString(R.string.export_failed));
                    }
                    // Removes whatever partial output was written so a failed or canceled export
                    // leaves no file behind.
                    FileUtils.deleteAll(audioPath);
                }
            }

            @Override
            public void onExportStart() {
                exportDialog = DialogUtils.showProgressDialog(ExtractSoundActivity.this, getString(R.string.extract_sound), false, false, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
                exportDialog.setCanceledOnTouchOutside(false);
                // Cancelling the progress dialog only opens a yes/no confirmation; the export
                // keeps running unless "yes" is chosen.
                exportDialog.setCancelListener(new HorizontalProgressDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        DialogUtils.createAlertDialog(ExtractSoundActivity.this, "", getString(R.string.cancel_export),
                                getString(R.string.no), new DialogInterface.OnClickListener() {// 取消

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }

                                }, getString(R.string.yes), new DialogInterface.OnClickListener() {// 确定

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Closes the progress UI, asks the engine to stop, then
                                        // posts cancelMessage so the handler shows the canceling
                                        // dialog until onExportEnd reports the cancel.
                                        exportDialog.cancel();
                                        exportDialog.dismiss();
                                        audio.cancelExport();
                                        handler.obtainMessage(cancelMessage).sendToTarget();
                                    }
                                });

                    }
                });
                // Pairs with the trackTaskEnd calls in onExportEnd under the same task name.
                SensorsTracker.markTaskStart(getFucName());
            }

            @Override
            public boolean onExporting(int progress, int max) {
                // Progress may arrive after the dialog was cleared by a cancel, so the null check
                // keeps late updates from touching it.
                if (exportDialog != null) {
                    exportDialog.setMaxProgress(max);
                    exportDialog.setProgress(progress);
                }
                return true;
            }
        });
    }

    @Override
    public void exportRdVideo(boolean showAdOnFinish) {
        exportAudio();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TAG is inherited, so it is set before the first log call below.
        TAG = "ExtractSoundActivity";
        if (!SdkEntry.isInitialized()) {
            Log.e(TAG, "onCreate: SdkEntry not initialized!");
            finish();
            return;
        }

        // Keeps the screen on for the whole screen, including long exports.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_extract_sound);
        // The extra holds a single MediaObject; without it there is nothing to play, so the
        // activity closes.
        MediaObject source = getIntent().getParcelableExtra("extra_media_list");
        if (source == null) {
            finish();
            return;
        }
        music = VirtualVideo.createMusic(source.getMediaPath());

        thumbView = $(R.id.split_videoview);
        trimSeekBar = findViewById(R.id.m_extRangeSeekBar);
        interceptTimeText = findViewById(R.id.tvInterceptBehindTime);
        remainTimeText = findViewById(R.id.tvRemainDuration);
        initViews();
        init();

        trimSeekBar.setHorizontalFadingEdgeEnabled(false);
        trimSeekBar.setMoveMode(true);
        // Each touch sets seekMode in beginTouch, the changing and changed callbacks act on it,
        // and changed resets it to 0 when the touch ends.
        trimSeekBar.setOnRangSeekBarChangeListener(new RangSeekBarBase.OnRangeSeekBarChangeListener() {
            // 0: nothing touched; 1 and 2: range handles; 3: progress
            private int seekMode;

            @Override
            public boolean beginTouch(int which) {
                this.seekMode = which;
                // A touch on nothing returns false. Touching the progress handle during playback
                // pauses and returns false; touching a range handle pauses and returns true.
                if (which != 0) {
                    if (videoView.isPlaying()) {
                        pause();
                        if (seekMode == 3) {
                            return false;
                        }
                    }
                } else {
                    return false;
                }
                return true;
            }

            @Override
            public void rangeSeekBarValuesChanged(long start, long end, long current) {
                // Range handle moves seek to the moved edge and refresh the duration label;
                // progress moves only seek.
                switch (seekMode) {
                    case 1: {
                        seekToPosition(start);
                        refreshRemainingText(trimSeekBar.getSelectedMinValue(), trimSeekBar.getSelectedMaxValue());
                        break;
                    }
                    case 2: {
                        seekToPosition(end);
                        refreshRemainingText(trimSeekBar.getSelectedMinValue(), trimSeekBar.getSelectedMaxValue());
                        break;
                    }
                    case 3: {
                        seekToPosition(current);
                        break;
                    }
                }
                // Reset so any later callback that arrives without a new beginTouch does nothing.
                seekMode = 0;
            }

            @Override
            public void rangeSeekBarValuesChanging(long progress) {
                switch (seekMode) {
                    case 3: {
                        seekToPosition(progress);
                        break;
                    }
                    case 2:
                    case 1: {
                        seekToPosition(progress);
                        //获取当前选择的时间差
                        final long minV = trimSeekBar.getSelectedMinValue();
                        final long maxV = trimSeekBar.getSelectedMaxValue();
                        setRemainingText(minV, maxV);
                        break;
                    }

                }
            }
        });
    }

    /**
     * Throttles seeks during drags: positions under 500 ms always seek; otherwise a seek is sent
     * only when it differs from the last one by more than 150 ms. With last at 2000, 2100 is
     * skipped while 2200 seeks and becomes the new last.
     */
    private void seekToPosition(long progress) {
        int mProgress = (int) progress;
        if (mProgress < 500 ||
                Math.abs(lastSeekPosition - mProgress) > 150) {
            videoView.seekTo(TimeUtils.toSeconds(mProgress));
            lastSeekPosition = mProgress;
        }
    }

    private void setRemainingText(long minV, long maxV) {
        // Shows the selected length, clamped at zero so a crossed range such as min 3000 and max
        // 2500 shows 0.
        remainTimeText.setText(getTime((int) Math.max(0L, maxV - minV)));
    }

    private void refreshRemainingText(long minV, long maxV) {

        setRemainingText(minV, maxV);

    }

    /**
     * The export path goes back to the caller under "edit_result" with RESULT_OK.
     */
    private void finishWithResult(String path) {
        onToast(path);
        Intent intent = new Intent();
        intent.putExtra("edit_result", path);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack(new Runnable() {
            @Override
            public void run() {
                // videoView can be null if onCreate finished early or the activity was already
                // destroyed.
                if (videoView != null) {
                    videoView.pause();
                }
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {

        // The player is stopped and cleaned up before the VirtualVideo that was built into it is
        // released.
        if (videoView != null) {
            videoView.stop();
            videoView.cleanUp();
            videoView = null;
        }
        if (virtualVideo != null) {
            virtualVideo.release();
            virtualVideo = null;
        }

        // Drops pending messages and the delayed cancelable runnable so none run after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (thumbView != null) {
            thumbView.recycle();
            thumbView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * -1 means no position is saved; onPause sets a real position only when the player exists.
     */
    private float savedPosition = -1;

    @Override
    public void onPause() {
        super.onPause();
        savedPosition = -1;
        if (videoView != null) {
            if (videoView.isPlaying()) {
                pause();
            }
            // The position is saved after pausing, so resume returns to where playback stopped.
            savedPosition = videoView.getCurrentPosition();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (savedPosition != -1) {
            videoView.seekTo(savedPosition);
        }
    }
}
