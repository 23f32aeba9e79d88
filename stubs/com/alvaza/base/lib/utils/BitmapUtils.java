// Stand-in for the video engine SDK (com.alvaza.base.lib.utils.BitmapUtils): bitmap helpers.
package com.alvaza.base.lib.utils;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    public static void saveBitmapToFile(Bitmap bitmap, boolean jpeg, int quality, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, quality, out);
        }
    }
}
