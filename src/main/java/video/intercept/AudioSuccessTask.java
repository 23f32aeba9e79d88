package video.intercept;

/**
 * @ClassName AudioSuccessTask
 */
public class AudioSuccessTask implements Runnable {
    public final AudioExtractPresenter presenter;
    public AudioSuccessTask(AudioExtractPresenter p) {
        this.presenter = p;
    }
    @Override
    public void run() {
        AudioExtractPresenter.notifyAudioPath(presenter, AudioExtractPresenter.getAudioPath(presenter));
    }
}
