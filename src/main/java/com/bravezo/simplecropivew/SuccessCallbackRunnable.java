/*
 * Delivers a CropToUriTask's cropped bitmap to the crop callback, along with the view's crop
 * rectangle as read when this runs. It then redraws the view when shouldInvalidate allows.
 */
package com.bravezo.simplecropivew;

import android.graphics.Bitmap;

public class SuccessCallbackRunnable implements Runnable {

    public final CropToUriTask task;
    public final Bitmap bitmap;

    public SuccessCallbackRunnable(final CropToUriTask task, final Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onSuccess(bitmap, CropImageView.getCropRect(task.cropImageView));
        }

        if (CropImageView.shouldInvalidate(task.cropImageView)) {
            task.cropImageView.invalidate();
        }
    }
}
