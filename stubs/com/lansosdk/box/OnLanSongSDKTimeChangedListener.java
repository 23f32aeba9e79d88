// Stand-in for the LanSo engine SDK (com.lansosdk.box.OnLanSongSDKTimeChangedListener): listener.
package com.lansosdk.box;

public interface OnLanSongSDKTimeChangedListener {
    void onLanSongSDKTimeChanged(long ptsUs, int percent);
}
