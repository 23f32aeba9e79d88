package ext.crop.core.callback;

/**
 * Failure of a load, crop or save of the crop view.
 */
public interface Callback {
    void onError(Throwable e);
}
