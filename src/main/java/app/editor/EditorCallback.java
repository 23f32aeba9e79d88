package app.editor;

import com.alvaza.VirtualVideo;
import com.alvaza.VirtualVideoView;

/**
 * The editor host's player as the panels see it: playback, the engine's preview (getEditor),
 * player listeners, reload after a change, and leaving a panel (onSure / onBack).
 */
public interface EditorCallback {

    interface PlayerListener {
        default void onProgress(int position, int duration) {
        }

        default void onPrepared() {
        }

        default void onCompleted() {
        }
    }

    void start();

    void pause();

    void stop();

    void stop(boolean release);

    void seekTo(int msec);

    int getDuration();

    int getCurrentPosition();

    boolean isPlaying();

    VirtualVideo getVirtualVideo();

    VirtualVideoView getVideoView();

    VirtualVideoView getEditor();

    void reload(boolean onlyMusic);

    void refreshPreview(boolean resetPosition);

    void notifyPrepared();

    void updateDuration(String duration);

    void onProportionChanged(float asp);

    void addPlayerListener(PlayerListener listener);

    void removePlayerListener(PlayerListener listener);

    void onSure();

    void onBack();
}
