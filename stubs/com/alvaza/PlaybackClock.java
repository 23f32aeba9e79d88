// Part of the video engine stand-in (com.alvaza): the play position of a player (nothing is rendered): it
// advances with a main-thread Handler and reports to the PlayerListener. Times are in seconds.
package com.alvaza;

import android.os.Handler;
import android.os.Looper;

class PlaybackClock {
    static final int FRAME_MS = 40;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerControl.PlayerListener listener;
    private float duration;
    private float position;
    private boolean playing;
    private boolean repeat;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            position = Math.min(duration, position + FRAME_MS / 1000f);
            if (listener != null) listener.onGetCurrentPosition(position);
            if (position >= duration) {
                if (listener != null) listener.onPlayerCompletion();
                if (!repeat) {
                    playing = false;
                    return;
                }
                position = 0;
            }
            handler.postDelayed(this, FRAME_MS);
        }
    };

    void setListener(PlayerControl.PlayerListener listener) {
        this.listener = listener;
    }

    void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    /** a new length; the listener hears that the player is prepared */
    void prepare(float duration) {
        this.duration = Math.max(0, duration);
        position = Math.min(position, this.duration);
        handler.post(() -> {
            if (listener != null) listener.onPlayerPrepared();
        });
    }

    void setDuration(float duration) {
        this.duration = Math.max(0, duration);
        position = Math.min(position, this.duration);
    }

    float getDuration() {
        return duration;
    }

    float getPosition() {
        return position;
    }

    boolean isPlaying() {
        return playing;
    }

    void start() {
        if (playing) return;
        if (position >= duration) position = 0;
        playing = true;
        handler.postDelayed(tick, FRAME_MS);
    }

    void pause() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    void stop() {
        pause();
        position = 0;
    }

    void seekTo(float seconds) {
        // only moves the position: the listener hears positions from played frames (callers refresh after a seek)
        position = Math.max(0, Math.min(duration, seconds));
    }
}
