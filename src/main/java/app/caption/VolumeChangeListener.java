package app.caption;

/**
 * Told when the video's own volume changes.
 */
public interface VolumeChangeListener {
    void onVolumeChanged(int factor);
}
