// Stand-in for the video engine SDK (com.alvaza.models.AudioConfig): audio export settings.
package com.alvaza.models;

public class AudioConfig {
    private int channels = 2;
    private int sampleRate = 44100;
    private int bitRate = 128000;

    public void setAudioEncodingParameters(int channels, int sampleRate, int bitRate) {
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.bitRate = bitRate;
    }
}
