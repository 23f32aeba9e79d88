/*
 * Loads the uri into the view if one is given, crops the image and writes it to the file. Only
 * after all of that does it post FileCallbackRunnable with the bitmap. A failure at any step goes
 * to notifyError with the file callback, and no success call is made. The busy flag spans the run
 * and is reset in finally.
 */
package com.bravezo.simplecropivew;

import android.graphics.Bitmap;
import android.net.Uri;

import ext.crop.core.callback.CropFileCallback;

import java.io.File;

public class SaveToFileTask implements Runnable {

    public final CropImageView cropImageView;
    public final Uri uri;
    public final File file;
    public final CropFileCallback callback;

    public SaveToFileTask(final CropImageView cropImageView, final Uri uri, final File file, final CropFileCallback callback) {
        this.cropImageView = cropImageView;
        this.uri = uri;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            CropImageView.getBusyFlag(cropImageView).set(true);

            // A null uri skips loading, so the view's current image is cropped.
            if (uri != null) {
                CropImageView.loadUri(cropImageView, uri);
            }

            final Bitmap croppedBitmap = CropImageView.getCroppedBitmap(cropImageView);

            CropImageView.saveToFile(cropImageView, croppedBitmap, file);

            CropImageView.getHandler(cropImageView).post(new FileCallbackRunnable(this, croppedBitmap));
        } catch (final Exception e) {
            CropImageView.notifyError(cropImageView, callback, e);
        } finally {
            CropImageView.getBusyFlag(cropImageView).set(false);
        }
    }
}
