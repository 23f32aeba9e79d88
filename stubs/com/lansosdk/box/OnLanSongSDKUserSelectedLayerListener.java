// Stand-in for the LanSo engine SDK (com.lansosdk.box.OnLanSongSDKUserSelectedLayerListener): listener.
package com.lansosdk.box;

public interface OnLanSongSDKUserSelectedLayerListener {
    void onSelected(LSOLayer layer);

    void onCancel();
}
