package e.y.editor.timeline;

/**
 * One blend mode in the picker: its sample picture and its name.
 */
public class BlendThumbnail {
    private final String path;
    private final String name;

    public BlendThumbnail(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }
}
