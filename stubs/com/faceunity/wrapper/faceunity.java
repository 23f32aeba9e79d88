// Stand-in for the FaceUnity Nama engine (com.faceunity.wrapper.faceunity): no native renderer. The
// auth data given to fuSetup is always refused, so the library never initialises, no item or AI model
// loads (handle 0), and frames pass through unchanged.
package com.faceunity.wrapper;

public class faceunity {
    public static void fuSetLogLevel(int level) {
    }

    /** Licence check: refused, always. */
    public static int fuSetup(byte[] v3data, byte[] authData) {
        return 0;
    }

    public static int fuIsLibraryInit() {
        return 0;
    }

    public static void fuSetMaxFaces(int n) {
    }

    public static void fuHumanProcessorSetMaxHumans(int n) {
    }

    public static void fuSetDefaultRotationMode(int mode) {
    }

    public static int fuLoadAIModelFromPackage(byte[] data, int type) {
        return 0;
    }

    public static int fuIsAIModelLoaded(int type) {
        return 0;
    }

    public static int fuReleaseAIModel(int type) {
        return 0;
    }

    public static int fuLoadTongueModel(byte[] data) {
        return 0;
    }

    public static int fuCreateItemFromPackage(byte[] data) {
        return 0;
    }

    public static int fuItemSetParam(int item, String name, double value) {
        return 0;
    }

    public static void fuDestroyItem(int item) {
    }

    public static void fuDestroyAllItems() {
    }

    public static void fuOnCameraChange() {
    }

    public static void fuOnDeviceLost() {
    }

    public static void fuDone() {
    }

    public static int fuDualInputToTexture(byte[] img, int texId, int flags, int w, int h, int frameId, int[] items) {
        return texId;
    }
}
