// Stand-in for the video engine SDK (com.alvaza.models.VisualFilterConfig): a built-in filter by id, or a
// lookup-image (LUT) filter by file, with its strength.
package com.alvaza.models;

public class VisualFilterConfig {
    private final int id;
    private String lookupPath;
    private float defaultValue = 1f;

    public VisualFilterConfig(int id) {
        this.id = id;
    }

    /** a lookup filter; its id is the path's hash, never 0 (0 is "no filter") */
    public VisualFilterConfig(String lookupPath) {
        this.id = lookupPath == null ? 0 : (lookupPath.hashCode() | 0x40000000);
        this.lookupPath = lookupPath;
    }

    public int getId() {
        return id;
    }

    /** the lookup image of a file-based filter (none for built-in ids) */
    public String getFilterFilePath() {
        return lookupPath;
    }

    public float getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(float value) {
        defaultValue = value;
    }
}
