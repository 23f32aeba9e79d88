package e.y.editor.timeline;

import java.util.List;

/**
 * A folder of the device gallery and its pictures or videos.
 */
public class ImageFolder {
    private List<MediaItem2> list;

    public List<MediaItem2> getList() {
        return list;
    }

    public void setList(List<MediaItem2> list) {
        this.list = list;
    }
}
