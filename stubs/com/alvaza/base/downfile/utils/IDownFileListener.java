// Stand-in for the video engine SDK (com.alvaza.base.downfile.utils.IDownFileListener): download callbacks
// (a failure is reported as Canceled).
package com.alvaza.base.downfile.utils;

public interface IDownFileListener {
    void onProgress(long id, int progress);

    void Finished(long id, String path);

    void Canceled(long id);
}
