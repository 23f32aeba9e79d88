/*
 * Loads a source image into the CropImageView with an optional starting crop rectangle and aspect
 * lock. The setters only store values. cropInto and asObservable push the frame scale and start
 * the load, one reporting through a callback and one as a Completable.
 */
package crop;

import android.graphics.RectF;
import android.net.Uri;

import com.bravezo.simplecropivew.CropImageView;

import ext.crop.core.callback.CropRegionCallback;

public class CropRegionBuilder {
    private final CropImageView cropImageView;
    private Uri sourceUri;
    /**
     * Defaults to 0 and is applied only when no crop rectangle is set.
     */
    private float initialFrameScale;
    private RectF cropRect;
    private boolean fixedAspect;

    public CropRegionBuilder(CropImageView cropImageView, Uri sourceUri) {
        this.cropImageView = cropImageView;
        this.sourceUri = sourceUri;
    }

    public CropRegionBuilder setInitialFrameScale(float initialFrameScale) {
        this.initialFrameScale = initialFrameScale;
        return this;
    }

    public CropRegionBuilder setCropRect(RectF cropRect) {
        this.cropRect = cropRect;
        return this;

    }

    public CropRegionBuilder setFixedAspect(boolean fixedAspect) {
        this.fixedAspect = fixedAspect;
        return this;
    }

    /**
     * Leaves sourceUri null, so loads started from a builder made here pass a null Uri to the
     * view.
     */
    public CropRegionBuilder(CropImageView cropImageView, RectF cropRect) {
        this.cropImageView = cropImageView;
        this.cropRect = cropRect;
    }

    public void cropInto(CropRegionCallback callback) {
        // An explicit rectangle takes over from the frame scale, so the scale is only set when
        // cropRect is null.
        if (cropRect == null) {
            cropImageView.setInitialFrameScale(initialFrameScale);
        }
        cropImageView.loadAsync(sourceUri, fixedAspect, cropRect, callback);
    }

    public io.reactivex.Completable asObservable() {
        if (cropRect == null) {
            cropImageView.setInitialFrameScale(initialFrameScale);
        }
        return cropImageView.loadAsCompletable(sourceUri, fixedAspect, cropRect);
    }
}
