package com.dordavia.callback;

/**
 * Follows one compression started with SdkEntry.onCompressVideo.
 */
public interface ICompressVideoCallback {
    void onCompressStart();

    void onProgress(int progress, int total);

    void onCompressError(String errorMessage);

    void onCompressComplete(String outputPath);
}
