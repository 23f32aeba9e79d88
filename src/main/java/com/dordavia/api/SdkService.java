/*
 * Keeps one each of the UI, camera, export and compress configurations, each built with defaults
 * when the service is created. The init methods replace a slot only when given a non-null value,
 * so no getter ever returns null. The getters return the held objects themselves, so changes made
 * through them are seen by every later caller.
 */
package com.dordavia.api;

import com.dordavia.manager.CameraConfiguration;
import com.dordavia.manager.CompressConfiguration;
import com.dordavia.manager.ExportConfiguration;
import com.dordavia.manager.UIConfiguration;

/**
 * Holds the current UI, camera and export configuration.
 */
public class SdkService {
    private UIConfiguration uiConfig = new UIConfiguration();
    private CameraConfiguration cameraConfig = new CameraConfiguration();
    private ExportConfiguration exportConfig = new ExportConfiguration();
    private CompressConfiguration compressConfig = new CompressConfiguration();

    public UIConfiguration getUIConfig() {
        return uiConfig;
    }

    public CameraConfiguration getCameraConfig() {
        return cameraConfig;
    }

    public ExportConfiguration getExportConfig() {
        return exportConfig;
    }

    /**
     * A null argument keeps the current value for that slot, so each part can be set alone;
     * initConfiguration(null, ui) changes only the UI configuration.
     */
    public void initConfiguration(ExportConfiguration exportConfig, UIConfiguration uiConfig) {
        if (exportConfig != null) {
            this.exportConfig = exportConfig;
        }
        if (uiConfig != null) {
            this.uiConfig = uiConfig;
        }
    }

    public void initConfiguration(CameraConfiguration cameraConfig) {
        if (cameraConfig != null) {
            this.cameraConfig = cameraConfig;
        }
    }

    public CompressConfiguration getCompressConfig() {
        return compressConfig;
    }

    /**
     * A null argument is ignored, so the default compress configuration stays in place until a
     * real one is given.
     */
    public void initCompressConfiguration(CompressConfiguration compressConfig) {
        if (compressConfig != null) {
            this.compressConfig = compressConfig;
        }
    }
}
