/*
 * Collects output size options for cropping a source image into a Bitmap and applies them to the
 * CropImageView just before the crop starts. Width and height exclude each other: setting one
 * clears the other. startCrop delivers the result to a callback, while asBitmap returns it as an
 * RxJava Single.
 */
package crop;

import android.graphics.Bitmap;
import android.net.Uri;

import com.bravezo.simplecropivew.CropImageView;

import ext.crop.core.callback.BitmapCropCallback;

import io.reactivex.Single;

public class BitmapCropBuilder {
    private final CropImageView cropImageView;
    private final Uri sourceUri;

    private int maxWidth;
    private int maxHeight;
    private int outputWidth;
    private int outputHeight;

    public BitmapCropBuilder(CropImageView view, Uri sourceUri) {
        this.cropImageView = view;
        this.sourceUri = sourceUri;

    }

    /**
     * Clears the width so only the height is applied; with setWidth(800).setHeight(600), only
     * setOutputHeight(600) reaches the view.
     */
    public BitmapCropBuilder setHeight(int height) {
        this.outputHeight = height;
        this.outputWidth = 0;
        return this;
    }

    public BitmapCropBuilder setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public BitmapCropBuilder setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public BitmapCropBuilder setWidth(int width) {
        this.outputWidth = width;
        this.outputHeight = 0;
        return this;
    }

    /**
     * Settings go onto the shared view, so they stay there for later crops; zero sizes are
     * skipped, but the max size is always set, zeros included.
     */
    private void applyOutputSize() {
        if (outputWidth > 0) {
            cropImageView.setOutputWidth(outputWidth);
        }
        if (outputHeight > 0) {
            cropImageView.setOutputHeight(outputHeight);
        }
        cropImageView.setOutputMaxSize(maxWidth, maxHeight);
    }

    public void startCrop(BitmapCropCallback callback) {
        applyOutputSize();
        cropImageView.cropAsync(sourceUri, callback);
    }

    public Single<Bitmap> asBitmap() {
        applyOutputSize();
        return cropImageView.cropAsSingle(sourceUri);
    }
}
