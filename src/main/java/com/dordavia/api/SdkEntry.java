package com.dordavia.api;

import android.app.Activity;

import com.dordavia.SelectMediaActivity;

/**
 * Entry of the editing SDK: its configuration service and the album.
 */
public class SdkEntry {
    private static SdkService sdkService;

    public static synchronized SdkService getSdkService() {
        if (sdkService == null) {
            sdkService = new SdkService();
        }
        return sdkService;
    }

    public static boolean isInitialized() {
        return sdkService != null;
    }

    /**
     * Opens the album for pictures and videos; the result comes back under requestCode.
     */
    public static void selectMedia(Activity activity, int requestCode) {
        SelectMediaActivity.gotoSelectMedia(activity, 0, 0, requestCode, false);
    }
}
