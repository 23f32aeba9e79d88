// Stand-in for the LanSo engine SDK (com.lansosdk.box.onExtractVideoFrameProgressListener): each extracted frame.
package com.lansosdk.box;

import android.graphics.Bitmap;

public interface onExtractVideoFrameProgressListener {
    void onExtractBitmap(Bitmap bitmap, long ptsUs);
}
