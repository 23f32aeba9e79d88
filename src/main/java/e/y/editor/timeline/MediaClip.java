/*
 * Pairs a clip's media with its cover path and keeps its own volume, copied from the media when
 * the clip is made. getFrameBitmap makes a new bitmap from the cover on each call. It reads a
 * video's cover as a video and any other cover as an image file.
 */
package e.y.editor.timeline;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;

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
        // With no media the volume starts at 100. setMixFactor later changes only this field, not
        // the media's value.
        this.mixFactor = mediaObject != null ? mediaObject.getMixFactor() : 100;
    }

    public MediaObject getMediaObject() {
        return mediaObject;
    }

    public String getCover() {
        return cover;
    }

    /**
     * The cover picture decoded (a video's first frame), null when there is none.
     */
    public Bitmap getFrameBitmap() {
        if (cover != null && mediaObject != null && mediaObject.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // For a video, cover is opened as a video source. If that fails, the method
                // returns null and does not try to decode the cover as an image.
                retriever.setDataSource(cover);
                return retriever.getFrameAtTime(0);
            } catch (RuntimeException e) {
                return null;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        return cover == null ? null : BitmapFactory.decodeFile(cover);
    }

    public int getMixFactor() {
        return mixFactor;
    }

    public void setMixFactor(int mixFactor) {
        this.mixFactor = mixFactor;
    }
}
