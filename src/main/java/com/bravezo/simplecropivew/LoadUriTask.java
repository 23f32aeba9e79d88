/*
 * Loads an image from a uri into a CropImageView, crops it, and posts the bitmap through
 * BitmapCallbackRunnable on the view's handler. Any exception is routed to notifyError with the
 * callback. The busy flag is set during the run and cleared in finally.
 */
package com.bravezo.simplecropivew;

import android.graphics.Bitmap;
import android.net.Uri;

import ext.crop.core.callback.BitmapCropCallback;

public class LoadUriTask implements Runnable {

    public final CropImageView cropImageView;
    public final Uri uri;
    public final BitmapCropCallback callback;

    public LoadUriTask(final CropImageView cropImageView, final Uri uri, final BitmapCropCallback callback) {
        this.cropImageView = cropImageView;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            CropImageView.getBusyFlag(cropImageView).set(true);

            // With a null uri nothing is loaded, so the crop uses the image the view already
            // holds.
            if (uri != null) {
                CropImageView.loadUri(cropImageView, uri);
            }

            final Bitmap croppedBitmap = CropImageView.getCroppedBitmap(cropImageView);

            CropImageView.getHandler(cropImageView).post(new BitmapCallbackRunnable(this, croppedBitmap));
        } catch (final Exception e) {
            CropImageView.notifyError(cropImageView, callback, e);
        } finally {
            CropImageView.getBusyFlag(cropImageView).set(false);
        }
    }
}
