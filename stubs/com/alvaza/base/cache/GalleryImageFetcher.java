// Stand-in for the video engine SDK (com.alvaza.base.cache.GalleryImageFetcher): thumbnails of gallery
// items (IImage / IVideo from ImageManager, or file paths): photos scaled down, videos by a frame.
package com.alvaza.base.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.alvaza.base.gallery.IImage;
import com.alvaza.base.gallery.IVideo;

public class GalleryImageFetcher extends ImageResizer {
    public GalleryImageFetcher(Context context, int width, int height) {
        super(context, width, height);
    }

    @Override
    protected String keyOf(Object data) {
        return data instanceof IImage ? ((IImage) data).getDataPath() : String.valueOf(data);
    }

    @Override
    protected Bitmap processBitmap(Object data) {
        String path = keyOf(data);
        if (!(data instanceof IVideo)) return decodeSampled(path);
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(path);
            Bitmap frame = r.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            return frame == null || width <= 0 || height <= 0 ? frame : Bitmap.createScaledBitmap(frame, width, height, true);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
            }
        }
    }
}
