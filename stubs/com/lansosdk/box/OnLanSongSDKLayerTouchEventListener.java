// Stand-in for the LanSo engine SDK (com.lansosdk.box.OnLanSongSDKLayerTouchEventListener): listener.
package com.lansosdk.box;

public interface OnLanSongSDKLayerTouchEventListener {
    void onLayerTouchDown(LSOLayer layer);

    void onLayerTouchMove(LSOLayer layer, float x, float y);

    void onLayerTouchRotate(LSOLayer layer, float angle);

    void onLayerTouchRotate3D(LSOLayer layer, float x, float y, float z);

    void onLayerTouchScale(LSOLayer layer, float scaleX, float scaleY);

    void onLayerTouchUp();
}
