/*
 * Saves a Bitmap through the CropImageView to a Uri or a File, optionally with a chosen
 * compression format and quality. Each save method first copies any set options onto the view. It
 * then starts the save with a callback, or returns a Single of the output Uri.
 */
package crop;

import android.graphics.Bitmap;
import android.net.Uri;

import com.bravezo.simplecropivew.CropImageView;

import ext.crop.core.callback.CropUriCallback;

import ext.crop.core.callback.ImageSaveCallback;

import io.reactivex.Single;

import java.io.File;

public class ImageSaveBuilder {
    private final CropImageView cropImageView;
    private final Bitmap bitmap;
    private Bitmap.CompressFormat compressFormat;
    /**
     * -1 means unset; any value from 0 up, including 0, is passed on.
     */
    private int compressQuality = -1;

    public ImageSaveBuilder(CropImageView cropImageView, Bitmap bitmap) {
        this.cropImageView = cropImageView;
        this.bitmap = bitmap;
    }

    public ImageSaveBuilder setCompressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
        return this;
    }

    public ImageSaveBuilder setCompressQuality(int compressQuality) {
        this.compressQuality = compressQuality;
        return this;
    }

    private void applyCompression() {
        // A null format or a negative quality leaves whatever the view already has, including
        // values set by an earlier save.
        if (compressFormat != null) {
            cropImageView.setCompressFormat(compressFormat);
        }
        if (compressQuality >= 0) {
            cropImageView.setCompressQuality(compressQuality);
        }
    }

    public void saveToUri(Uri uri, CropUriCallback callback) {
        applyCompression();
        cropImageView.saveAsync(uri, bitmap, callback);
    }

    public void saveToFile(File file, ImageSaveCallback callback) {
        applyCompression();
        cropImageView.saveAsync(file, bitmap, callback);
    }

    public Single<Uri> saveAsObservable(Uri outputUri) {
        applyCompression();
        return cropImageView.saveAsSingle(bitmap, outputUri);
    }
}
