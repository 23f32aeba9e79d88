/*
 * Saves a supplied bitmap to a uri through CropImageView.saveToUri. On success it posts
 * SetBitmapDoneRunnable so the callback receives the uri on the view's handler. The saving flag is
 * set during the run and cleared in finally. Any exception reaches the callback through
 * notifyError.
 */
package com.bravezo.simplecropivew;

import android.graphics.Bitmap;
import android.net.Uri;

import ext.crop.core.callback.CropUriCallback;

public class SetBitmapTask implements Runnable {

    public final CropImageView cropImageView;
    public final Bitmap bitmap;
    public final Uri uri;
    public final CropUriCallback callback;

    public SetBitmapTask(final CropImageView cropImageView, final Bitmap bitmap, final Uri uri, final CropUriCallback callback) {
        this.cropImageView = cropImageView;
        this.bitmap = bitmap;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            CropImageView.getSavingFlag(cropImageView).set(true);

            CropImageView.saveToUri(cropImageView, bitmap, uri);
            
            CropImageView.getHandler(cropImageView).post(new SetBitmapDoneRunnable(this));
        } catch (final Exception e) {
            CropImageView.notifyError(cropImageView, callback, e);
        } finally {
            CropImageView.getSavingFlag(cropImageView).set(false);
        }
    }
}
