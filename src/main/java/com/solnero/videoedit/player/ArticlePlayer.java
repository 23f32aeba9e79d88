/*
 * Player used for articles, built on XjPlayer with its own layout. It wires a tap area that calls
 * Jzvd's static resume or pause calls depending on the current state. When a clip finishes it
 * starts the video again and then runs an optional callback. Each state override forces the start
 * button to one play icon. The seek bar container's background can be set to a colour or cleared.
 */
package com.solnero.videoedit.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.Jzvd;

import com.solnero.videoedit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ArticlePlayer extends XjPlayer {

    public View changeStateView;
    public View seekBarParent;
    public Runnable playCompleteCallback;

    public ArticlePlayer(Context context) {
        super(context);
        initViews();
    }

    public ArticlePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Runs after the super constructor has inflated the layout from getLayoutId(). Both ids must
     * exist in that layout, or findViewById returns null and setOnClickListener below throws.
     */
    private void initViews() {
        changeStateView = findViewById(R.id.view_change_state);
        seekBarParent = findViewById(R.id.view_seekbar_parent);

        changeStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // In any other state the tap changes nothing but is still tracked below.
                if (ArticlePlayer.this.state == Jzvd.STATE_PREPARED) {
                    Jzvd.goOnPlayOnPause();
                } else if (ArticlePlayer.this.state == Jzvd.STATE_PLAYING || ArticlePlayer.this.state == Jzvd.STATE_PAUSE) {
                    Jzvd.goOnPlayOnResume();
                }
               //埋点
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_article_player;
    }

    @Override
    public void onCompletion() {
        startVideo();
        if (playCompleteCallback != null) {
            playCompleteCallback.run();
        }
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
    }

    @Override
    public void onStateAutoComplete() {
        // Runs after the base class has updated its own views for this state, so this icon
        // replaces whatever icon the base class chose.
        super.onStateAutoComplete();
        startButton.setImageResource(R.drawable.v220_icon_200_play);
    }

    @Override
    public void onStateError() {
        super.onStateError();
        startButton.setImageResource(R.drawable.v220_icon_200_play);
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        startButton.setImageResource(R.drawable.v220_icon_200_play);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        startButton.setImageResource(R.drawable.v220_icon_200_play);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        startButton.setImageResource(R.drawable.v220_icon_200_play);
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        startButton.setImageResource(R.drawable.v220_icon_200_play);
    }

    /**
     * color is a packed colour int passed to setBackgroundColor, not a resource id.
     */
    public void setSeekBarBg(int color) {
        seekBarParent.setBackgroundColor(color);
    }

    /**
     * Removes the background drawable entirely, so any colour set through setSeekBarBg is dropped.
     */
    public void clearSeekBarBackground() {
        seekBarParent.setBackground(null);
    }

    /**
     * Replaces any earlier callback. Passing null stops onCompletion from notifying anyone.
     */
    public void setPlayComplete(Runnable playCompleteCallback) {
        this.playCompleteCallback = playCompleteCallback;
    }
}
