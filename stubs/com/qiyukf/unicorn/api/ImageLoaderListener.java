// Stand-in for NetEase Qiyu's com.qiyukf.unicorn.api.ImageLoaderListener: result of an image load.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable throwable);
}
