// Stand-in for the LanSo engine SDK (com.lansosdk.box.OnLanSongSDKDurationChangedListener): listener.
package com.lansosdk.box;

public interface OnLanSongSDKDurationChangedListener {
    void onDurationChanged(long durationUs);
}
