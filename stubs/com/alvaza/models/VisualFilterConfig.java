// Stand-in for the video engine SDK (com.alvaza.models.VisualFilterConfig): a built-in filter with its strength.
package com.alvaza.models;

public class VisualFilterConfig {
    private final int id;
    private float defaultValue = 1f;

    public VisualFilterConfig(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** the lookup image of a file-based filter (none for built-in ids) */
    public String getFilterFilePath() {
        return null;
    }

    public float getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(float value) {
        defaultValue = value;
    }
}
