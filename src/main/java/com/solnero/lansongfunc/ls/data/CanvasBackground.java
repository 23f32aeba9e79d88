package com.solnero.lansongfunc.ls.data;

/**
 * Background of the adjusted canvas: a colour, an image, or else a blur level.
 */
public class CanvasBackground {
    private int color;
    private String imagePath;
    private float alpha;

    public CanvasBackground(int color) {
        this.color = color;
    }

    public CanvasBackground(float alpha) {
        this.alpha = alpha;
    }

    public CanvasBackground(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getColor() {
        return color;
    }

    public String getImagePath() {
        return imagePath;
    }

    public float getAlpha() {
        return alpha;
    }
}
