/*
 * Holds recording and export options as mutable public fields with plain getters and setters, and
 * derives camera bitrate, camera size code, a maximum width/height and a clamped export bitrate
 * from them. Setters store values as given; the derived getters do any mapping or clamping.
 */
package com.solnero.videoedit.platform.rdsdk;

/**
 * 视频录制的导出设置
 */
public class VideoSetting {
    /**
     * The mode methods compare only against these four constants, so any other stored int takes
     * their default branch.
     */
    public final static int P_4K = 1;
    public final static int P_1080 = 2;
    public final static int P_720 = 3;
    public final static int P_540 = 4;
    public int camaraMode = P_720;
    public int exportMode = P_540;
    /**
     * Stored unclamped; getExportBitRate limits it to 4..30.
     */
    public int biteRate = 4;
    public boolean backFill = false;
    public boolean cameraToPhoto = false;
    public boolean enableVideoTrailer = false;

    public boolean isEnableVideoTrailer() {
        return enableVideoTrailer;
    }

    public void setEnableVideoTrailer(boolean enableVideoTrailer) {
        this.enableVideoTrailer = enableVideoTrailer;
    }

    public int getBiteRate() {
        return biteRate;
    }

    public void setBiteRate(int biteRate) {
        this.biteRate = biteRate;
    }

    public int getCamaraMode() {
        return camaraMode;
    }

    public void setCamaraMode(int camaraMode) {
        this.camaraMode = camaraMode;
    }

    /**
     * Only P_1080 raises this to 3000; every other mode, P_4K included, gives 1800.
     */
    public int getCamaraBiteRate() {
        int biterete = 1800;
        if (camaraMode == P_1080) {
            biterete = 3000;
        }
        return biterete;
    }


    /**
     * P_1080 gives 3; every other mode gives 2.
     */
    public int getCamaraSizeMode() {
        int size = 2;
        if (camaraMode == P_1080) {
            size = 3;
        }
        return size;
    }


    public int getExportMode() {
        return exportMode;
    }

    public void setExportMode(int exportMode) {
        this.exportMode = exportMode;
    }


    /**
     * P_1080 gives 1920. P_540 and any other value fall back to 720.
     */
    public int getMaxWh() {
        int wh = 720;
        switch (exportMode) {
            case P_4K:
                wh = 3840;
                break;
            case P_1080:
                wh = 1920;
                break;
            // P_720 yields 1080 rather than 720, and P_4K yields 3840.
            case P_720:
                wh = 1080;
                break;
            default:
                break;

        }
        return wh;
    }

    public int getExportBitRate() {
        // Clamps the stored value to 4..30, so 50 gives 30, 0 gives 4 and 12 stays 12.
        return Math.max(4, Math.min(biteRate, 30));
    }

    public boolean isBackFill() {
        return backFill;
    }

    public void setBackFill(boolean backFill) {
        this.backFill = backFill;
    }

    public boolean isCameraToPhoto() {
        return cameraToPhoto;
    }

    public void setCameraToPhoto(boolean cameraToPhoto) {
        this.cameraToPhoto = cameraToPhoto;
    }
}
