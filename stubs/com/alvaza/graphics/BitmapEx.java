// Stand-in for the video engine SDK (com.alvaza.graphics.BitmapEx): the engine's own copy of a bitmap.
package com.alvaza.graphics;

import android.graphics.Bitmap;

public class BitmapEx {
    public final Bitmap bitmap;

    private BitmapEx(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static BitmapEx createBitmap(Bitmap source) {
        return new BitmapEx(source.copy(Bitmap.Config.ARGB_8888, false));
    }
}
