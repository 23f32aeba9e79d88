/*
 * Posted to the handler when audio extraction throws; it delivers a null path, so handleResult
 * sees the failure.
 */
package video.intercept;

/**
 * @ClassName AudioFailureTask
 */
public class AudioFailureTask implements Runnable {
    public final AudioExtractPresenter presenter;
    public AudioFailureTask(AudioExtractPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void run() {
        AudioExtractPresenter.notifyAudioPath(presenter, null);
    }
}
