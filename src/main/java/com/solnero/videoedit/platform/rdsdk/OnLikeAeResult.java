package com.solnero.videoedit.platform.rdsdk;

/**
 * Whether a favourite / unfavourite request succeeded.
 */
public interface OnLikeAeResult {
    void onResult(boolean success);
}
