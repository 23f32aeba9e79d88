package e.y.editor.timeline;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alvaza.models.MediaObject;

/**
 * A clip of the splice list: its media, its cover picture and its volume (mix factor).
 */
public class MediaClip {
    private final MediaObject mediaObject;
    private final String cover;
    private int mixFactor;

    public MediaClip(MediaObject mediaObject, String cover) {
        this.mediaObject = mediaObject;
        this.cover = cover;
        this.mixFactor = mediaObject != null ? mediaObject.getMixFactor() : 100;
    }

    public MediaObject getMediaObject() {
        return mediaObject;
    }

    public String getCover() {
        return cover;
    }

    /**
     * The cover picture decoded, null when there is none.
     */
    public Bitmap getFrameBitmap() {
        return cover == null ? null : BitmapFactory.decodeFile(cover);
    }

    public int getMixFactor() {
        return mixFactor;
    }

    public void setMixFactor(int mixFactor) {
        this.mixFactor = mixFactor;
    }
}
