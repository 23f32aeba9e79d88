/*
 * Stacks a VideoView under a full-size cover ImageView. The video loops once prepared, and when
 * the player reports that rendering has started, the listener is told so the caller can hide the
 * cover. setUrl loads the source, and play reloads and starts it. pause saves the position that
 * resume seeks back to; stop and replay go back to zero.
 */
package com.dordavia.ui.exoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

/**
 * 视频播放控件: a looping video over its cover picture; the cover is hidden by the listener once
 * the first frame is shown.
 */
public class ExtExoPlayerView extends FrameLayout {
    public interface FirstFrameListener {
        void onFirstFrame();
    }

    private final VideoView videoView;
    private final ImageView ivCover;
    private FirstFrameListener listener;
    private String url;
    private int position;

    public ExtExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        ivCover = new ImageView(context);
        ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added second, so the cover draws over the video until hidden.
        addView(ivCover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Set on each prepare, so looping holds after every setVideoURI.
        videoView.setOnPreparedListener(mp -> mp.setLooping(true));
        videoView.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && listener != null) {
                listener.onFirstFrame();
            }
            // Returning false leaves the info unhandled by this listener.
            return false;
        });
    }

    public void setUrl(String url) {
        this.url = url;
        // A new source starts at 0, so a later resume seeks to its beginning.
        position = 0;
        // loaded here, so resume() plays it (the server render's result page calls only these two)
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
        }
    }

    public void setListener(FirstFrameListener listener) {
        this.listener = listener;
    }

    public void play() {
        if (url != null) {
            // The source is reloaded each time, so play always starts from the beginning.
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }

    public void stop() {
        videoView.stopPlayback();
        position = 0;
    }

    public void pause() {
        // Saved before pausing, so resume can seek back to it.
        position = videoView.getCurrentPosition();
        videoView.pause();
    }

    public void resume() {
        // Seek, then start: this works after pause and after setUrl, where position is 0.
        videoView.seekTo(position);
        videoView.start();
    }

    public void onPause() {
        pause();
    }

    public void onResume() {
        resume();
    }

    public void replay() {
        stop();
        play();
    }

    public void release() {
        videoView.stopPlayback();
        // Dropping the listener stops first-frame calls from reaching the caller after release.
        listener = null;
    }

    public ImageView getIvCover() {
        return ivCover;
    }

    public View getVideoSurfaceView() {
        return videoView;
    }
}
