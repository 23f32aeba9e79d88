package com.dordavia.manager;

import android.content.Context;

/**
 * 录制水印: the watermark drawn over the camera picture; its state follows the recording (header,
 * recording, end) and the recorded time.
 */
public class VEOSDBuilder {
    public enum OSDState {
        header, recording, end
    }

    public final Context context;
    public final boolean landscape;
    public OSDState mState = OSDState.header;
    public int recorderTime;

    public VEOSDBuilder(Context context, boolean landscape) {
        this.context = context;
        this.landscape = landscape;
    }

    public void setOSDState(OSDState state) {
        this.mState = state;
    }
}
