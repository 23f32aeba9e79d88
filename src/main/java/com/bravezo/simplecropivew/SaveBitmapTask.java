/*
 * Writes a given bitmap to a file with CropImageView.saveToFile, then posts SaveDoneRunnable so
 * the callback receives the file on the view's handler. It uses the saving flag rather than the
 * busy flag, setting it for the run and clearing it in finally. Any exception goes to notifyError
 * with the callback, and then no success call is posted.
 */
package com.bravezo.simplecropivew;

import android.graphics.Bitmap;

import ext.crop.core.callback.ImageSaveCallback;

import java.io.File;

public class SaveBitmapTask implements Runnable {

    public final CropImageView cropImageView;
    public final Bitmap bitmap;
    public final File file;
    public final ImageSaveCallback callback;

    public SaveBitmapTask(final CropImageView cropImageView, final Bitmap bitmap, final File file, final ImageSaveCallback callback) {
        this.cropImageView = cropImageView;
        this.bitmap = bitmap;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            CropImageView.getSavingFlag(cropImageView).set(true);

            CropImageView.saveToFile(cropImageView, bitmap, file);

            CropImageView.getHandler(cropImageView).post(new SaveDoneRunnable(this));
        } catch (final Exception e) {
            CropImageView.notifyError(cropImageView, callback, e);
        } finally {
            CropImageView.getSavingFlag(cropImageView).set(false);
        }
    }
}
