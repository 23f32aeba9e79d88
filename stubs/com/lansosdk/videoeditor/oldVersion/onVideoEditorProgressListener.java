// Stand-in for the LanSo engine SDK (com.lansosdk.videoeditor.oldVersion.onVideoEditorProgressListener): VideoEditor progress.
package com.lansosdk.videoeditor.oldVersion;

import com.lansosdk.videoeditor.VideoEditor;

public interface onVideoEditorProgressListener {
    void onProgress(VideoEditor editor, int percent);
}
