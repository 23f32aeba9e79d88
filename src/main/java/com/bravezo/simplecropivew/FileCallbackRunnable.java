/*
 * Runs on the view's handler after a SaveToFileTask succeeds. It passes the bitmap, the task's
 * source uri and the saved file's absolute path to the callback, then redraws the view when
 * shouldInvalidate allows.
 */
package com.bravezo.simplecropivew;

import android.graphics.Bitmap;

public class FileCallbackRunnable implements Runnable {

    public final SaveToFileTask task;
    public final Bitmap bitmap;

    public FileCallbackRunnable(final SaveToFileTask task, final Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onSuccess(bitmap, task.uri, task.file.getAbsolutePath());
        }

        if (CropImageView.shouldInvalidate(task.cropImageView)) {
            task.cropImageView.invalidate();
        }
    }
}
