/*
 * Queues a ResetRectDoneRunnable on the view's handler, then clears the view's reset flag in
 * finally, even if posting throws.
 */
package com.bravezo.simplecropivew;

import android.graphics.RectF;

public class ResetRectTask implements Runnable  {

    public final CropImageView cropImageView;
    public final RectF rect;

    public ResetRectTask(final CropImageView cropImageView, final RectF rect) {
        this.cropImageView = cropImageView;
        this.rect = rect;
    }

    @Override
    public void run() {
        try {
            CropImageView.getHandler(cropImageView).post(new ResetRectDoneRunnable(this));
        } catch (final Exception e) {
            // ignored
        } finally {
            // The flag drops once the apply is queued, before it has actually run.
            CropImageView.getResetFlag(cropImageView).set(false);
        }
    }
}
