package app.ixneto;

/**
 * IxnetoHandler only hands this listener on to BeautyPanel.
 */
public interface CameraFlipListener {
    /**
     * 是否是前置摄像头
     */
    void onFrontCameraChanged(boolean isFrontCamera);
}
