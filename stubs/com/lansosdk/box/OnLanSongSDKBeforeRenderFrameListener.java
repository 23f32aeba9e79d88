// Stand-in for the LanSo engine SDK (com.lansosdk.box.OnLanSongSDKBeforeRenderFrameListener): listener.
package com.lansosdk.box;

public interface OnLanSongSDKBeforeRenderFrameListener {
    void onBeforeRenderFrame(long timeUs);
}
