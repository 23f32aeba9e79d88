/*
 * Holds the fields that each downloadable resource shares. EffectInfo2, EffectItem2 and
 * LabeledItem extend it and read the protected fields directly. url has no setter here, so it
 * keeps the constructor's value unless a subclass assigns it. EffectInfo2 reads a null url as
 * built-in, and EffectItem2 uses url as its id.
 */
package e.y.editor.timeline;

/**
 * A downloadable resource: its server file url, cover, name, update time and the local copy.
 */
public class EffectSpec {
    protected String url;
    protected String cover;
    protected String name;
    protected String localPath;
    protected long updateTime;

    /**
     * Leaves every string null and updateTime 0.
     */
    public EffectSpec() {
    }

    public EffectSpec(String url, String cover, String name, String localPath, long updateTime) {
        this.url = url;
        this.cover = cover;
        this.name = name;
        this.localPath = localPath;
        this.updateTime = updateTime;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
