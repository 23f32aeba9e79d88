package e.y.editor.timeline;

/**
 * A background or sticker picture of a style list: its path (asset:///, res:// or a file) and
 * the icon shown for it, a drawable id or a uri.
 */
public class BackgroundItem {
    public final String path;
    public final String icon;
    public final int iconRes;

    public BackgroundItem(String path, int iconRes) {
        this.path = path;
        this.icon = null;
        this.iconRes = iconRes;
    }

    public BackgroundItem(String path, String icon) {
        this.path = path;
        this.icon = icon;
        this.iconRes = 0;
    }

    public String getPath() {
        return path;
    }
}
