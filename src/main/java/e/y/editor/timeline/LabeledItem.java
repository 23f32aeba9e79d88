package e.y.editor.timeline;

/**
 * A resource shown with a label in a list (filters, fonts): id, cover as icon, label.
 */
public class LabeledItem extends EffectSpec {
    private int id;

    public LabeledItem(String url, String cover, String name, String localPath, long updateTime) {
        this(0, url, cover, name, localPath, updateTime);
    }

    public LabeledItem(int id, String url, String cover, String name, String localPath, long updateTime) {
        super(url, cover, name, localPath, updateTime);
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIcon() {
        return cover;
    }

    /**
     * The downloaded file itself, shown when the item has no cover.
     */
    public String getIconUri() {
        return localPath;
    }
}
