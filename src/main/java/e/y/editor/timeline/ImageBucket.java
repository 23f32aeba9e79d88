package e.y.editor.timeline;

/**
 * A media store bucket: its display name and bucket id.
 */
public class ImageBucket extends ImageFolder {
    public final String name;
    public final String id;

    public ImageBucket(String name, String id) {
        this.name = name;
        this.id = id;
    }
}
