/*
 * Runs on the view's handler after a LoadUriTask finishes. It hands the cropped bitmap and the
 * task's uri to the callback, if there is one, then redraws the view when
 * CropImageView.shouldInvalidate allows.
 */
package com.bravezo.simplecropivew;

import android.graphics.Bitmap;

public class BitmapCallbackRunnable implements Runnable {
    
    public final LoadUriTask task;
    public final Bitmap bitmap;

    public BitmapCallbackRunnable(final LoadUriTask task, final Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onSuccess(bitmap, task.uri);
        }

        if (CropImageView.shouldInvalidate(task.cropImageView)) {
            task.cropImageView.invalidate();
        }
    }
}
