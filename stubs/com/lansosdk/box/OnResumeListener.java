// Stand-in for the LanSo engine SDK (com.lansosdk.box.OnResumeListener): player resume callback.
package com.lansosdk.box;

public interface OnResumeListener {
    void onResume();
}
