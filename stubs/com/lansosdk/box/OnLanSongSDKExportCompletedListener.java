// Stand-in for the LanSo engine SDK (com.lansosdk.box.OnLanSongSDKExportCompletedListener): listener.
package com.lansosdk.box;

public interface OnLanSongSDKExportCompletedListener {
    void onLanSongSDKExportCompleted(String dstVideo);
}
