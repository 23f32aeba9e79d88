/*
 * Plays the video at the "PATH" extra and reports what the user chose. Save and close both send a
 * "value" extra together with "path", while the left button and back send RESULT_OK without any
 * data. Since every outcome is RESULT_OK, the caller has to tell them apart by whether data and
 * "value" are present.
 */
package com.dordavia;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * 模板拍摄预览: plays the recorded take; "save" returns value 89 with the path, "close" returns
 * 88, back returns no data (retake).
 */
public class RecorderPreviewActivity extends BaseActivity {
    public static final int VALUE_CLOSE = 88;
    public static final int VALUE_SAVE = 89;

    public String path;
    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder_preview);
        // The incoming key is "PATH" in upper case, but back() returns the same path under the
        // lower-case key "path".
        path = getIntent().getStringExtra("PATH");
        ((TextView) $(R.id.tvTitle)).setText(R.string.recorder_preview);
        videoView = $(R.id.vv_preview);
        videoView.setVideoPath(path);
        videoView.start();
        $(R.id.btnLeft).setOnClickListener(v -> {
            // The left button behaves exactly like the back key: RESULT_OK with no data.
            setResult(RESULT_OK);
            finish();
        });
        $(R.id.btnRight).setOnClickListener(v -> back(VALUE_SAVE));
        $(R.id.btn_preview_close).setOnClickListener(v -> back(VALUE_CLOSE));
    }

    private void back(int value) {
        Intent data = new Intent();
        data.putExtra("value", value);
        data.putExtra("path", path);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }
}
