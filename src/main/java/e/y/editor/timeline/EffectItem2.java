package e.y.editor.timeline;

import java.io.File;

/**
 * A special effect of a category (type name). The server file url is its id; once registered
 * with the engine it has a filter id, a colour on the timeline and a default duration (s).
 */
public class EffectItem2 extends EffectSpec {
    private String typeName;
    private float intensity;
    private int filterId;
    private int color;
    private float duration;
    private float minDuration;

    public EffectItem2(String name, String url, String cover, long updateTime, String typeName) {
        super(url, cover, name, "", updateTime);
        this.typeName = typeName;
    }

    public String getId() {
        return url;
    }

    public String getType() {
        return typeName;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public int getFilterId() {
        return filterId;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public float getMinDuration() {
        return minDuration;
    }

    public String getFileName() {
        return localPath == null ? null : new File(localPath).getName();
    }
}
