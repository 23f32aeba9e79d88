// Stand-in for the LanSo engine SDK (com.lansosdk.box.onExtractVideoFrameCompletedListener): listener.
package com.lansosdk.box;

public interface onExtractVideoFrameCompletedListener {
    void onCompleted(ExtractVideoFrame v);
}
