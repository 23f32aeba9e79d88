// Stand-in for the video engine SDK (com.alvaza.VirtualVideoView): the preview player of a VirtualVideo.
// Nothing is drawn: it keeps the project, advances the play position (seconds) with a Handler and tells
// the PlayerListener.
package com.alvaza;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.alvaza.models.caption.CaptionLiteObject;

public class VirtualVideoView extends FrameLayout {
    private final PlaybackClock clock = new PlaybackClock();
    private VirtualVideo video;

    public VirtualVideoView(Context context) {
        super(context);
    }

    public VirtualVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VirtualVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void setVirtualVideo(VirtualVideo video) {
        this.video = video;
        clock.prepare(video.getDuration());
    }

    public void setOnPlaybackListener(PlayerControl.PlayerListener listener) {
        clock.setListener(listener);
    }

    public void start() {
        clock.start();
    }

    public void pause() {
        clock.pause();
    }

    public void stop() {
        clock.stop();
    }

    public boolean isPlaying() {
        return clock.isPlaying();
    }

    public void seekTo(float seconds) {
        clock.seekTo(seconds);
    }

    public float getCurrentPosition() {
        return clock.getPosition();
    }

    public float getDuration() {
        return clock.getDuration();
    }

    /** the first clip's size */
    public int getVideoWidth() {
        MediaObject m = firstMedia();
        return m == null ? 0 : m.getWidth();
    }

    public int getVideoHeight() {
        MediaObject m = firstMedia();
        return m == null ? 0 : m.getHeight();
    }

    private MediaObject firstMedia() {
        if (video == null) return null;
        for (Scene s : video.getScenes()) if (!s.getAllMedia().isEmpty()) return s.getAllMedia().get(0);
        return null;
    }

    /** a time (ms) moved onto the nearest frame of the preview */
    public int getCorrectTimeStamp(int ms) {
        int frame = PlaybackClock.FRAME_MS;
        int max = (int) (clock.getDuration() * 1000);
        return Math.max(0, Math.min(max, Math.round(ms / (float) frame) * frame));
    }

    /** takes up changed settings of the project (its length) */
    public void refresh() {
        if (video != null) clock.setDuration(video.getDuration());
    }

    public void updateScene(Scene scene) {
        refresh();
    }

    public void updateSubtitleObject(CaptionLiteObject caption) {
        if (video != null && !video.liteCaptions.contains(caption)) video.liteCaptions.add(caption);
    }

    public void deleteSubtitleObject(CaptionLiteObject caption) {
        if (video != null) video.liteCaptions.remove(caption);
    }

    public void cleanUp() {
        clock.stop();
        video = null;
    }
}
