// Stand-in for the video engine SDK (com.alvaza.base.gallery.PhotoProcessing): colour lookup-table filter
// (a 512x512 table of 8x8 tiles, blue picks the tile), mixed with the source by strength 0..1.
package com.alvaza.base.gallery;

import android.graphics.Bitmap;

public class PhotoProcessing {
    public static Bitmap filterPhotoLookup(Bitmap source, Bitmap lookup, float strength) {
        if (source == null || lookup == null || lookup.getWidth() < 512 || lookup.getHeight() < 512) return null;
        int w = source.getWidth(), h = source.getHeight();
        int[] px = new int[w * h];
        source.getPixels(px, 0, w, 0, 0, w, h);
        int[] lut = new int[512 * 512];
        lookup.getPixels(lut, 0, 512, 0, 0, 512, 512);
        float s = Math.max(0f, Math.min(1f, strength));
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
            int tile = b * 63 / 255;
            int x = (tile % 8) * 64 + r * 63 / 255;
            int y = (tile / 8) * 64 + g * 63 / 255;
            int t = lut[y * 512 + x];
            int nr = (int) (r + (((t >> 16) & 0xff) - r) * s);
            int ng = (int) (g + (((t >> 8) & 0xff) - g) * s);
            int nb = (int) (b + ((t & 0xff) - b) * s);
            px[i] = (c & 0xff000000) | (nr << 16) | (ng << 8) | nb;
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }
}
