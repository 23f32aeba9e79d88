package e.y.editor.timeline;

import com.alvaza.base.gallery.IImage;

/**
 * A gallery row: the device picture or video and whether it is ticked.
 */
public class MediaItem2 {
    public final IImage image;
    public boolean selected;

    public MediaItem2(IImage image) {
        this.image = image;
    }
}
