// Stand-in for the video engine SDK (com.alvaza.recorder.api.RecorderConfig): camera recording settings.
package com.alvaza.recorder.api;

public class RecorderConfig {
    int videoWidth;
    int videoHeight;
    int frameRate;
    int bitrate;
    int keyFrameTime;
    boolean enableFront;
    boolean enableFrontMirror;
    boolean enableBeautify;
    int beautifyLevel;
    boolean autoFocus;
    boolean autoFocusRecording;

    public RecorderConfig setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        return this;
    }

    public RecorderConfig setVideoFrameRate(int rate) {
        frameRate = rate;
        return this;
    }

    public RecorderConfig setVideoBitrate(int bitrate) {
        this.bitrate = bitrate;
        return this;
    }

    public RecorderConfig setKeyFrameTime(int seconds) {
        keyFrameTime = seconds;
        return this;
    }

    public RecorderConfig setEnableFront(boolean front) {
        enableFront = front;
        return this;
    }

    public RecorderConfig setEnableFrontMirror(boolean mirror) {
        enableFrontMirror = mirror;
        return this;
    }

    public RecorderConfig setEnableBeautify(boolean beautify) {
        enableBeautify = beautify;
        return this;
    }

    public RecorderConfig setBeauitifyLevel(int level) {
        beautifyLevel = level;
        return this;
    }

    public RecorderConfig setEnableAutoFocus(boolean focus) {
        autoFocus = focus;
        return this;
    }

    public RecorderConfig setEnableAutoFocusRecording(boolean focus) {
        autoFocusRecording = focus;
        return this;
    }
}
