package com.dordavia.model;

/**
 * The tag of an effect on the timeline: the catalogue id, name and type of the effect, the id of
 * its strip item (nId) and its position in the panel's list (index).
 */
public class EffectsTag {
    private String id;
    private String name;
    private String effectType;
    private int nId;
    private int index;

    public EffectsTag() {
    }

    public EffectsTag(String id, String name, String effectType, int nId) {
        this.id = id;
        this.name = name;
        this.effectType = effectType;
        this.nId = nId;
    }

    public int getNId() {
        return nId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEffectType() {
        return effectType;
    }

    public void setEffectType(String effectType) {
        this.effectType = effectType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
