/*
 * Last step of a CropToUriTask, posted only after the save returns. It passes the target uri to
 * the uri callback, if one is set.
 */
package com.bravezo.simplecropivew;

public class UriCallbackRunnable implements Runnable {
    
    public final CropToUriTask task;

    public UriCallbackRunnable(final CropToUriTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.uriCallback != null) {
            task.uriCallback.onSuccess(task.uri);
        }
    }
}
