// Stand-in for the video engine SDK (com.alvaza.models.MVInfo): a registered MV resource.
package com.alvaza.models;

public class MVInfo {
    private final int id;
    private final float headDuration;
    private final float lastDuration;

    public MVInfo(int id, float headDuration, float lastDuration) {
        this.id = id;
        this.headDuration = headDuration;
        this.lastDuration = lastDuration;
    }

    public int getId() {
        return id;
    }

    public float getHeadDuration() {
        return headDuration;
    }

    public float getLastDuration() {
        return lastDuration;
    }
}
