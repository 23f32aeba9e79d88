// Stand-in for the LanSo engine SDK (com.lansosdk.box.OnLanSongSDKPlayCompletedListener): listener.
package com.lansosdk.box;

public interface OnLanSongSDKPlayCompletedListener {
    void onLanSongSDKPlayCompleted();
}
