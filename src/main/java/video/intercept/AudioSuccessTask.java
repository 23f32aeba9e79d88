/*
 * Posted to the handler after extraction succeeds; it reads audioPath when it runs, not when
 * posted, and delivers that path to handleResult.
 */
package video.intercept;

/**
 * @ClassName AudioSuccessTask
 */
public class AudioSuccessTask implements Runnable {
    public final AudioExtractPresenter presenter;
    public AudioSuccessTask(AudioExtractPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void run() {
        AudioExtractPresenter.notifyAudioPath(presenter, AudioExtractPresenter.getAudioPath(presenter));
    }
}
