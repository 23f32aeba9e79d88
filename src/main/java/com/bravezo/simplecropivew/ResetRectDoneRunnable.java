/*
 * Applies the rectangle carried by a ResetRectTask to its CropImageView, running on the view's
 * handler.
 */
package com.bravezo.simplecropivew;

public class ResetRectDoneRunnable implements Runnable {
    
    public final ResetRectTask task;

    public ResetRectDoneRunnable(final ResetRectTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        CropImageView.applyCropRect(task.cropImageView, task.rect);
    }
}
