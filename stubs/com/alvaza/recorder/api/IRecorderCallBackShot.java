// Stand-in for the video engine SDK (com.alvaza.recorder.api.IRecorderCallBackShot): recorder events.
package com.alvaza.recorder.api;

public interface IRecorderCallBackShot {
    void onPrepared(int status, String info);

    void onPermissionFailed(int status, String info);

    void onCamera(int status, String info);

    void onRecordBegin(int status, String info);

    void onRecordEnd(int status, String info);

    void onRecordFailed(int status, String info);

    void onGetRecordStatus(int position, int recordFps, int delayed);

    void onScreenShot(int status, String path);
}
