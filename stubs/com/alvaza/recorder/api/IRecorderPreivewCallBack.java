// Stand-in for the video engine SDK (com.alvaza.recorder.api.IRecorderPreivewCallBack): camera preview frames.
package com.alvaza.recorder.api;

public interface IRecorderPreivewCallBack {
    void onPreviewFrame(byte[] data, int width, int height);
}
