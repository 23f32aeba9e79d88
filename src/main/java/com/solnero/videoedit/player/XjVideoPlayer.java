/*
 * Player that adds its own play button on top of JzvdStd's start button. A tap is forwarded to
 * startButton so both buttons share the base toggling logic. Each state override switches the
 * button between play and pause icons. Auto-complete and normal states also reset progress and
 * time.
 */
package com.solnero.videoedit.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.solnero.videoedit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class XjVideoPlayer extends XjPlayer {
    public ImageButton playButton;

    public XjVideoPlayer(Context context) {
        super(context);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // btn_play must exist in whatever layout getLayoutId() returns, including a subclass's
        // layout such as XjMp3Player's. Otherwise playButton is null and the listener call throws.
        playButton = findViewById(R.id.btn_play);
        playButton.setOnClickListener(v -> {
            // Reuses the base class's start handling instead of duplicating it, so both buttons
            // act alike.
            startButton.performClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        playButton.setImageResource(R.drawable.btn_edit_play);
        // Returns the progress bar and time labels to their start values once playback finishes.
        resetProgressAndTime();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        playButton.setImageResource(R.drawable.btn_edit_play);
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        playButton.setImageResource(R.drawable.btn_edit_play);
        resetProgressAndTime();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        playButton.setImageResource(R.drawable.btn_edit_play);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // The pause icon appears only while preparing or playing. Every other state override shows
        // the play icon.
        playButton.setImageResource(R.drawable.btn_edit_pause);
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        playButton.setImageResource(R.drawable.btn_edit_pause);
    }

    public XjVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_xj_player_share;
    }
}
