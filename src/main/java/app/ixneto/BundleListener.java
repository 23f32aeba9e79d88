package app.ixneto;

/**
 * Receives the chosen bundle path. IxnetoHandler ignores callbackId.
 */
public interface BundleListener {

    /**
     * Bundle更改
     */
    void onBundleChanged(String item, int callbackId);
}
