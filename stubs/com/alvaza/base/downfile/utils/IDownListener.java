// Stand-in for the video engine SDK (com.alvaza.base.downfile.utils.IDownListener): download callbacks
// with the failure case.
package com.alvaza.base.downfile.utils;

public interface IDownListener extends IDownFileListener {
    void onFailed(long id, int errorCode);
}
