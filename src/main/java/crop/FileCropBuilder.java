/*
 * Gathers output size limits and crops a source image either into a file or into a Bitmap. The
 * size setters only store values. applyOutputSize copies them onto the CropImageView right before
 * saveToFile or asBitmap starts the crop, so the view keeps them afterwards.
 */
package crop;

import android.graphics.Bitmap;
import android.net.Uri;

import com.bravezo.simplecropivew.CropImageView;

import ext.crop.core.callback.CropFileCallback;

import io.reactivex.Single;

import java.io.File;

public class FileCropBuilder {
    private final CropImageView cropImageView;
    private final Uri sourceUri;
    private final String outputPath;
    private int maxWidth;
    private int maxHeight;
    private int outputWidth;
    private int outputHeight;

    public FileCropBuilder(CropImageView cropImageView, Uri sourceUri, String outputPath) {
        this.cropImageView = cropImageView;
        this.sourceUri = sourceUri;
        this.outputPath = outputPath;
    }

    /**
     * Height and width exclude each other: the later call wins and the other is reset to 0.
     */
    public FileCropBuilder setHeight(int height) {
        this.outputHeight = height;
        this.outputWidth = 0;
        return this;
    }

    public FileCropBuilder setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public FileCropBuilder setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public FileCropBuilder setWidth(int width) {
        this.outputWidth = width;
        this.outputHeight = 0;
        return this;
    }

    /**
     * Only positive fixed sizes are sent; max width and height are always sent, even when left at
     * 0.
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

    public void saveToFile(File file, CropFileCallback callback) {
        applyOutputSize();
        // The crop is written to the file given here, and the result arrives through the callback.
        cropImageView.cropAsync(sourceUri, file, callback);
    }

    public Single<Bitmap> asBitmap() {
        applyOutputSize();
        return cropImageView.cropAsSingle(sourceUri);
    }
}
