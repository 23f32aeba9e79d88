/*
 * Edits the CameraConfiguration obtained from the SDK service. The four check boxes start from its
 * fields, and they are copied back only when the right button is tapped, which also returns
 * RESULT_OK. Leaving with the left button or back writes nothing, and the caller gets
 * RESULT_CANCELED.
 */
package com.dordavia;

import android.os.Bundle;
import android.widget.CheckBox;

import com.dordavia.api.SdkEntry;
import com.dordavia.manager.CameraConfiguration;

/**
 * 录制设置: beauty, front mirror, music and mute switches of the camera configuration.
 */
public class RecorderConfigActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder_config);
        CameraConfiguration config = SdkEntry.getSdkService().getCameraConfig();
        CheckBox beauty = $(R.id.cb_beauty);
        CheckBox mirror = $(R.id.cb_front_mirror);
        CheckBox music = $(R.id.cb_play_music);
        CheckBox mute = $(R.id.cb_audio_mute);
        beauty.setChecked(config.enableBeauty);
        mirror.setChecked(config.enableFrontMirror);
        music.setChecked(config.enablePlayMusic);
        mute.setChecked(config.audioMute);
        $(R.id.btnLeft).setOnClickListener(v -> finish());
        $(R.id.btnRight).setOnClickListener(v -> {
            // All four fields are written together in one step, so the configuration never mixes
            // old and new switch values after confirming.
            config.enableBeauty = beauty.isChecked();
            config.enableFrontMirror = mirror.isChecked();
            config.enablePlayMusic = music.isChecked();
            config.audioMute = mute.isChecked();
            setResult(RESULT_OK);
            finish();
        });
    }
}
