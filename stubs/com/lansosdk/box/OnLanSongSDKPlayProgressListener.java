// Stand-in for the LanSo engine SDK (com.lansosdk.box.OnLanSongSDKPlayProgressListener): listener.
package com.lansosdk.box;

public interface OnLanSongSDKPlayProgressListener {
    void onLanSongSDKPlayProgress(long ptsUs, int percent);
}
