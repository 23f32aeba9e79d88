/*
 * Crops the CropImageView's current image and posts the bitmap to the crop callback through the
 * view's handler. It then writes the bitmap to the uri and posts UriCallbackRunnable for the uri
 * callback. The busy flag stays true for the whole run and is cleared in finally, even on failure.
 */
package com.bravezo.simplecropivew;

import android.graphics.Bitmap;
import android.net.Uri;

import ext.crop.core.callback.BitmapCropCallback;
import ext.crop.core.callback.CropUriCallback;

public class CropToUriTask implements Runnable {

    public final CropImageView cropImageView;
    public final BitmapCropCallback callback;
    public final Uri uri;
    public final CropUriCallback uriCallback;

    public CropToUriTask(final CropImageView cropImageView, final BitmapCropCallback callback, final Uri uri, final CropUriCallback uriCallback) {
        this.cropImageView = cropImageView;
        this.callback = callback;
        this.uri = uri;
        this.uriCallback = uriCallback;
    }

    @Override
    public void run() {
        Bitmap croppedBitmap = null;
        try {
            CropImageView.getBusyFlag(cropImageView).set(true);

            croppedBitmap = CropImageView.getCroppedBitmap(cropImageView);

            // The crop result is posted before saving, so the crop callback can succeed even when
            // the later save fails.
            CropImageView.getHandler(cropImageView).post(new SuccessCallbackRunnable(this, croppedBitmap));

            CropImageView.saveToUri(cropImageView, croppedBitmap, uri);
            
            // notify the uri callback once the image is saved
            CropImageView.getHandler(cropImageView).post(new UriCallbackRunnable(this));
        } catch (final Exception e) {
            // croppedBitmap stays null until getCroppedBitmap returns. A null here means cropping
            // threw, so the crop callback gets the error; otherwise the uri callback gets it.
            if (croppedBitmap == null) {
                // cropping failed: notify crop callback
                CropImageView.notifyError(cropImageView, callback, e);
            } else {
                // saving failed: notify uri callback
                CropImageView.notifyError(cropImageView, uriCallback, e);
            }
        } finally {
            CropImageView.getBusyFlag(cropImageView).set(false);
        }
    }
}
