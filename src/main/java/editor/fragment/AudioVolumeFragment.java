/*
 * Shows a bottom panel with two 0 to 500 sliders. The top slider drives an attached clip audio or
 * library sound level, and the bottom one drives the video's own level. Each user drag is written
 * straight into the matching model, so the preview hears it at once. onAttach takes the playback
 * host and the shared VideoEditParams from the hosting context, and the setters must supply the
 * audio or sound item and the callback before the view is built, because onCreateView snapshots
 * the starting levels from them. Back or the cancel icon compares the current levels with those
 * snapshots and either leaves at once or asks before rolling back, while the confirm icon keeps
 * the new levels and tells both listeners.
 */
package editor.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dordavia.R;
import com.dordavia.fragment.AudioInfo;
import com.dordavia.model.SoundInfo;

import app.editor.EditorCallback;
import app.caption.VolumeChangeListener;
import e.y.editor.CaptionProvider;
import e.y.editor.DialogUtils;
import e.y.editor.VideoEditParams;

/**
 * 音量 设置
 */
public class AudioVolumeFragment extends BaseFragment {
    public SeekBar audioSeekBar;
    public SeekBar videoSeekBar;
    /**
     * Starting level of whichever item the top slider drives, captured in onCreateView; when both
     * an AudioInfo and a SoundInfo are set, the SoundInfo value overwrites it, and rollback writes
     * this one value back to both.
     */
    public int originalFactor; //原始音量
    /**
     * Mirror of the SoundInfo mix factor, kept in step by drags and by rollback so
     * getSoundMixFactor can report it; it stays 0 when no SoundInfo is set.
     */
    public int soundMixFactor; //库音声音量
    public AudioInfo audioInfo; //视频音频
    public SoundInfo soundInfo;//库音乐
    public EditorCallback playbackHost; // 视频播放处理类
    public VolumeListener callback; //音频音量
    public VolumeChangeListener volumeListener; // 背景音量
    /**
     * Level read from factorStore when the view is built; it is the reference for the unchanged
     * test on back and the value restored on rollback.
     */
    public int videoFactor; //视频原始 音量
    /**
     * Shared edit parameters taken from the host; the video slider writes into it, so while this
     * panel is open it holds the live video level.
     */
    public VideoEditParams factorStore;

    /**
     * get instance
     *
     * @return AudioVolumeFragment
     */
    public static AudioVolumeFragment newInstance() {
        Bundle args = new Bundle();
        AudioVolumeFragment fragment = new AudioVolumeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts are unchecked, so a host that is not an EditorCallback and a CaptionProvider
        // throws ClassCastException here, whereas VolumeChangeListener is optional and guarded by
        // instanceof.
        playbackHost = (EditorCallback) context;
        VideoEditParams ctx = ((CaptionProvider) context).getVideoEditParams();
        factorStore = ctx;
        playbackHost = (EditorCallback) context;
        if (context instanceof VolumeChangeListener) {
            volumeListener = (VolumeChangeListener) context;
        }
    }

    /**
     * Leaves without a prompt only when the top slider's item and the video level both still equal
     * their snapshots. For example, audio 100 to 100 and video 100 to 100 closes at once, but
     * audio moved to 250 opens the rollback dialog. Returns -1 on every path.
     */
    @Override
    public int onBackPressed() {
        if (audioInfo != null) {  //音频
            if (
                    originalFactor == audioInfo.getFactor() &&
                            videoFactor == factorStore.getFactor()) {
                if (callback != null)
                    callback.onBack();
            } else {
                showCancelDialog();
            }
        } else { //page sound, or the video's own level alone



            // With no SoundInfo only the video level is compared, so a panel opened for the
            // video's own level alone backs out as soon as that level matches its snapshot.
            if ((soundInfo == null || originalFactor == soundInfo.getMixFactor()) &&
                    videoFactor == factorStore.getFactor()) {
                if (callback != null) {
                    callback.onBack();
                }
            } else {
                showCancelDialog();
            }
        }


        return -1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_audio_volume, container, false);

        // 处理音频音量
        audioSeekBar = $(R.id.sbAudio);
        // Both sliders share a 0 to 500 range, and progress values go into the models unscaled.
        audioSeekBar.setMax(500);
        if (audioInfo != null) {
            originalFactor = audioInfo.getFactor();
            audioSeekBar.setProgress(originalFactor);
        }
        // Checked after AudioInfo, so if both are set, the SoundInfo level wins for originalFactor
        // and for the slider position.
        if (soundInfo != null) {
            originalFactor = soundMixFactor = soundInfo.getMixFactor();
            audioSeekBar.setProgress(originalFactor);
        }
        audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Records whether the latest progress change came from the user, so releasing the bar
            // starts playback only after a real drag, and only when the host is not already
            // playing.
            public boolean touched = false;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                touched = fromUser;
                // Only user drags touch the models; the setProgress calls in onCreateView and
                // restoreFactors arrive with fromUser false and are ignored here.
                if (fromUser) {
                    if (audioInfo != null)
                        audioInfo.setFactor(progress);
                    if (soundInfo != null) {
                        soundInfo.setMixFactor(progress);
                        soundMixFactor = progress;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar v) {
                if (touched && !playbackHost.isPlaying())
                    playbackHost.start();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 处理视频音量

        videoSeekBar = $(R.id.sbarVideo);
        videoSeekBar.setMax(500);
        // Snapshot taken each time the view is created, so reopening the panel treats the level
        // current at that moment as the new baseline.
        videoFactor = factorStore.getFactor();
        videoSeekBar.setProgress(videoFactor);


        videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public boolean touched = false;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                touched = fromUser;
                if (fromUser) {
                    factorStore.setFactor(progress);

                    // Pushes the new level into the player's virtual video so the preview follows
                    // the drag; reading it back from factorStore keeps the player and the store on
                    // one value.
                    playbackHost.getVirtualVideo().setOriginalMixFactor(factorStore.getFactor());


                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar v) {
                if (touched && !playbackHost.isPlaying())
                    playbackHost.start();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        TextView tvVolume = $(R.id.tvBottomTitle);
        tvVolume.setText(R.string.volume);
        $(R.id.ivCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        $(R.id.ivSure).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Confirm keeps what the drags already wrote into the models; it only notifies the
                // callback and reports the current video level to the optional
                // VolumeChangeListener.
                if (callback != null) {
                    callback.onSure();
                }
                if (volumeListener != null) {//保存背景音乐音量
                    volumeListener.onVolumeChanged(factorStore.getFactor());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return mRoot;
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

    }

    public int getSoundMixFactor() {
        return soundMixFactor;
    }

    /**
     * 取消退出提示框
     */
    public void showCancelDialog() {
        // The cancel button only records the click and leaves every level as dragged; only the
        // confirm button rolls back through restoreFactors(false) and then dismisses.
        DialogUtils.createAlertDialog(mContext,
                mContext.getString(R.string.dialog_tips),
                mContext.getString(R.string.cancel_all_changed),
                mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }, mContext.getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        restoreFactors(false);
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }, false, null).show();
    }

    // 还原原始的音量
    private void restoreFactors(boolean isWriteTo) {
        // With false, every snapshot is written back to its model and slider, the video level is
        // pushed to the player again, and the VolumeChangeListener is told, so host state matches
        // the rollback. In every case the callback's onBack runs last, so the panel closes only
        // after the values are restored.
        if (!isWriteTo) {
            factorStore.setFactor(videoFactor);
            if (audioInfo != null) {
                audioInfo.setFactor(originalFactor);
            }
            if (soundInfo != null) {
                soundInfo.setMixFactor(originalFactor);
                soundMixFactor = originalFactor;
            }
            // Moving the sliders in code arrives with fromUser false, so their listeners do not
            // write these values a second time.
            audioSeekBar.setProgress(originalFactor);
            videoSeekBar.setProgress(videoFactor);


            playbackHost.getVirtualVideo().setOriginalMixFactor(factorStore.getFactor());


            if (volumeListener != null) {//保存背景音乐音量
                volumeListener.onVolumeChanged(factorStore.getFactor());
            }

        }
        if (callback != null)
            callback.onBack();

    }

    /**
     * Must be set before onCreateView, which reads it to seed the top slider and originalFactor.
     */
    public void setAudioInfo(AudioInfo audioInfo) {
        this.audioInfo = audioInfo;
    }

    public void setSoundInfo(SoundInfo soundInfo) {
        this.soundInfo = soundInfo;
    }

    /**
     * Without a callback, back, cancel and confirm still update the values, but nothing is told to
     * close the panel.
     */
    public void setCallback(VolumeListener callback) {
        this.callback = callback;
    }

    /**
     * 音量视频界面 监听
     */
    public interface VolumeListener {
        void onBack();

        void onSure();
    }

}
