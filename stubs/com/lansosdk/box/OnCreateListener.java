// Stand-in for the LanSo engine SDK (com.lansosdk.box.OnCreateListener): player creation callback.
package com.lansosdk.box;

public interface OnCreateListener {
    void onCreate();
}
