package ext.crop.core.callback;

/**
 * The image is loaded and the crop frame set.
 */
public interface CropRegionCallback extends Callback {
    void onSuccess();
}
