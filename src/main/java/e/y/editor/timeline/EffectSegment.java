/*
 * Records one special effect placed on the timeline. filterId, color and nId are fixed by the
 * constructor, while the range, name, type name and effect type can change later through their
 * setters. name, typeName and effectType stay null until they are set.
 */
package e.y.editor.timeline;

import com.alvaza.models.EffectType;

/**
 * A special effect placed on the timeline: its engine filter id, its range (s), its colour on
 * the timeline, its tag id (nId), name, effect type and type name.
 */
public class EffectSegment {
    private final int filterId;
    private final int color;
    private final int nId;
    /**
     * Start and end are seconds on the timeline. The constructor and setters store them as given,
     * so callers keep startTime at or below endTime themselves.
     */
    private float startTime;
    private float endTime;
    private String name;
    private String typeName;
    private EffectType effectType;

    public EffectSegment(int filterId, float startTime, float endTime, int color, int nId) {
        this.filterId = filterId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.color = color;
        this.nId = nId;
    }

    public int getFilterId() {
        return filterId;
    }

    public int getColor() {
        return color;
    }

    public int getNId() {
        return nId;
    }

    public float getStartTime() {
        return startTime;
    }

    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    public float getEndTime() {
        return endTime;
    }

    public void setEndTime(float endTime) {
        this.endTime = endTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public EffectType getEffectType() {
        return effectType;
    }

    public void setEffectType(EffectType effectType) {
        this.effectType = effectType;
    }
}
