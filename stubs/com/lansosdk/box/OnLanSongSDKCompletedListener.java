// Stand-in for the LanSo engine SDK (com.lansosdk.box.OnLanSongSDKCompletedListener): a finished job.
package com.lansosdk.box;

public interface OnLanSongSDKCompletedListener {
    void onLanSongSDKCompleted(String dstVideo);
}
