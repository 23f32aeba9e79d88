/*
 * Tells the callback of a finished SaveBitmapTask which file was written. It does nothing when the
 * callback is null.
 */
package com.bravezo.simplecropivew;

public class SaveDoneRunnable implements Runnable {
    
    public final SaveBitmapTask task;

    public SaveDoneRunnable(final SaveBitmapTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onSuccess(task.file);
        }
    }
}
