/*
 * Writes crop messages to Logcat at info level under one fixed tag.
 */
package ext.crop.core.util;

import android.util.Log;

public class CropLogger {

    public static void log(String msg) {
        Log.i("CropImageView", msg);
    }
}
