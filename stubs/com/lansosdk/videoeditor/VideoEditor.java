// Stand-in for the LanSo engine SDK (com.lansosdk.videoeditor.VideoEditor): command jobs. Audio
// extraction is not re-muxed: the source is written to a new .m4a file in the engine folder.
package com.lansosdk.videoeditor;

import android.os.Handler;
import android.os.Looper;

import com.lansosdk.videoeditor.archApi.LanSongFileUtil;
import com.lansosdk.videoeditor.oldVersion.onVideoEditorProgressListener;

import java.io.IOException;

public class VideoEditor {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private onVideoEditorProgressListener listener;
    private volatile boolean cancelled;

    public void setOnProgressListener(onVideoEditorProgressListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        cancelled = true;
    }

    /** Blocks until done; returns the new file, or null when cancelled. Progress comes on the main thread. */
    public String executeGetAudioTrack(String videoPath) throws IOException {
        cancelled = false;
        String dst = LanSongFileUtil.newFilePath(".m4a");
        boolean ok = LanSongFileUtil.copy(videoPath, dst, percent -> {
            if (listener != null) handler.post(() -> listener.onProgress(this, percent));
            return !cancelled;
        });
        return ok ? dst : null;
    }
}
