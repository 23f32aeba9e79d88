/*
 * Turns the trimmed video into an audio file: once the video export finishes, the audio track is
 * extracted on a shared thread pool. The path of that file, not the video's, becomes the result. A
 * success or failure task is posted to the handler, which passes the path, or null on failure,
 * through onAudioReady to handleResult. resetExportState cancels extraction and deletes any
 * extracted file so the next export starts empty.
 */
package video.intercept;

import android.text.TextUtils;
import android.util.Log;

import com.solnero.lansongfunc.media.bean.MediaItem;
import com.lansosdk.videoeditor.VideoEditor;
import com.lansosdk.videoeditor.oldVersion.onVideoEditorProgressListener;

import app.media.util.EditorEnv;

import java.io.File;

/**
 * @ClassName AudioExtractPresenter
 */
public class AudioExtractPresenter extends InterceptPresenter implements onVideoEditorProgressListener {
    public String audioPath;
    public VideoEditor editor;

    public AudioExtractPresenter(InterceptView intercept, MediaItem mediaItem) {
        super(intercept, mediaItem);
        // One editor per presenter; registering this as its listener routes extraction progress
        // into onProgress.
        editor = new VideoEditor();
        editor.setOnProgressListener(this);
    }

    private void onAudioReady(String path) {
        handleResult(path);
    }

    @Override
    public void resetExportState() {
        super.resetExportState();
        editor.cancel();
        // The file is deleted only when a path was set, and audioPath is then cleared.
        if (!TextUtils.isEmpty(audioPath)) {
            File file = new File(audioPath);
            if (file.exists()) {
                file.delete();
            }
        }
        audioPath = null;
    }

    @Override
    public void onLanSongSDKExportCompleted(String path) {
        // The export path is not handed to the base class; extraction runs off the calling thread
        // and only the posted task reaches handleResult.
        EditorEnv.getThreadPool().execute(() -> {
            try {
                // audioPath is written here on the pool thread and read later on the handler
                // thread by AudioSuccessTask.
                audioPath = editor.executeGetAudioTrack(path);
                handler.post(new AudioSuccessTask(this));
            } catch (Exception e) {
                e.printStackTrace();
                handler.post(new AudioFailureTask(this));
            }
        });
    }

    // Video export covers the first 70% of the progress, audio extraction the remaining 30%.
    @Override
    public void onLanSongSDKExportProgress(long timeUs, int progress) {
        super.onLanSongSDKExportProgress(timeUs, (int) (progress * 0.7F));
    }

    @Override
    public void onProgress(VideoEditor videoEditor, int percent) {
        Log.d("jdoe", "onProgress() called with: v = [" + videoEditor + "], percent = [" + percent + "]" + audioPath);
        // Example: extraction at 50 percent shows 70 + 15 = 85.
        exportDialog.setProgress(70.0F + 0.3F * percent);
    }

    public static String getAudioPath(AudioExtractPresenter presenter) {
        return presenter.audioPath;
    }

    public static void notifyAudioPath(AudioExtractPresenter presenter, String audioPath) {
        presenter.onAudioReady(audioPath);
    }

}
