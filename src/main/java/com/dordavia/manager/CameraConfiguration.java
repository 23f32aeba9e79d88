/*
 * Plain holder of camera recorder options, all public fields with defaults. It allows recordings
 * from 3 to 15 seconds and turns on music playback, beauty and the album, with mirroring,
 * watermark and multi-shoot off. The 30 fps frame rate can only be read through its getter.
 */
package com.dordavia.manager;

import com.dordavia.model.CloudAuthorizationInfo;

/**
 * Recorder settings; times in seconds.
 */
public class CameraConfiguration {
    public boolean enablePlayMusic = true;
    public boolean enableBeauty = true;
    public boolean enableFrontMirror = false;
    public float videoMaxTime = 15;
    public float videoMinTime = 3;
    public boolean useMultiShoot = false;
    public boolean isSaveToAlbum = false;
    public boolean enableWatermark = false;
    public boolean dafaultRearCamera = false;
    public float cameraOsdHeader = 0;
    public float cameraOsdEnd = 0;
    public int orientation = 0;
    public int recordVideoKeyFrameTime = 1;
    public boolean audioMute = false;
    public boolean enableAlbum = true;
    public String cloudMusicUrl;
    public String cloudMusicTypeUrl;
    public CloudAuthorizationInfo mCloudAuthorizationInfo;
    private int recordVideoFrameRate = 30;

    public int getRecordVideoFrameRate() {
        return recordVideoFrameRate;
    }
}
