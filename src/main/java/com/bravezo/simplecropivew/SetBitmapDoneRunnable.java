/*
 * Reports a finished SetBitmapTask by passing its uri to the callback on the view's handler. It
 * does nothing when the callback is null.
 */
package com.bravezo.simplecropivew;

public class SetBitmapDoneRunnable implements Runnable {
    
    public final SetBitmapTask task;

    public SetBitmapDoneRunnable(final SetBitmapTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onSuccess(task.uri);
        }
    }
}
