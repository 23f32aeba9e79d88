// Stand-in for the LanSo engine SDK (com.lansosdk.box.OnLanSongSDKProgressListener): job progress.
package com.lansosdk.box;

public interface OnLanSongSDKProgressListener {
    void onLanSongSDKProgress(long ptsUs, int percent);
}
