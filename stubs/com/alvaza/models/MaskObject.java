// Stand-in for the video engine SDK (com.alvaza.models.MaskObject): a shape mask over a clip.
package com.alvaza.models;

public class MaskObject {
    private int maskId;
    private String name;
    private float width;
    private float height;
    private float centerX;
    private float centerY;
    private float angle;
    private float cornerRadius;
    private float feather;
    private boolean invert;
    private float disf;

    public MaskObject() {
    }

    public MaskObject(MaskObject other) {
        if (other == null) return;
        maskId = other.maskId;
        name = other.name;
        width = other.width;
        height = other.height;
        centerX = other.centerX;
        centerY = other.centerY;
        angle = other.angle;
        cornerRadius = other.cornerRadius;
        feather = other.feather;
        invert = other.invert;
        disf = other.disf;
    }

    public void setMaskId(int id) {
        maskId = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MaskObject setSize(float width, float height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public MaskObject setCenter(float x, float y) {
        centerX = x;
        centerY = y;
        return this;
    }

    public MaskObject setAngle(float angle) {
        this.angle = angle;
        return this;
    }

    public MaskObject setCornerRadius(float radius) {
        cornerRadius = radius;
        return this;
    }

    public MaskObject setFeather(float feather) {
        this.feather = feather;
        return this;
    }

    public MaskObject setInvert(boolean invert) {
        this.invert = invert;
        return this;
    }

    public void setDisf(float distance) {
        disf = distance;
    }
}
