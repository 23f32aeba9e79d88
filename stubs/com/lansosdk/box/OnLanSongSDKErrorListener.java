// Stand-in for the LanSo engine SDK (com.lansosdk.box.OnLanSongSDKErrorListener): listener.
package com.lansosdk.box;

public interface OnLanSongSDKErrorListener {
    void onLanSongSDKError(int errorCode);
}
