// Stand-in for the LanSo engine SDK (com.lansosdk.box.OnLanSongSDKExportProgressListener): listener.
package com.lansosdk.box;

public interface OnLanSongSDKExportProgressListener {
    void onLanSongSDKExportProgress(long ptsUs, int percent);
}
