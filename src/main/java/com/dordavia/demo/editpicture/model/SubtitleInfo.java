/*
 * Mutable holder for one text overlay's content, style and placement. A new instance is white,
 * neither bold nor italic, size 40, at x and y 0, with its centre at (0.5, 0.5). The centre is
 * kept apart from x and y and changes only through setCenter. SubtitleView.getSubtitleInfos
 * recomputes it from x and y.
 */
package com.dordavia.demo.editpicture.model;

import android.graphics.Color;

/**
 * A text on the picture: content, style, position (x, y in view pixels while editing; centre as
 * fractions of the picture once placed), rotation and size in preview pixels.
 */
public class SubtitleInfo {
    private String text;
    private int color = Color.WHITE;
    private boolean bold;
    private boolean italic;
    private float x;
    private float y;
    /**
     * Fractions of the picture's width and height, so 0.5 is the middle; setCenter always writes
     * both together.
     */
    private float centerX = 0.5f;
    private float centerY = 0.5f;
    private float rotation;
    /**
     * Default size. It is in the same preview-pixel units as x and y, because SubtitleView scales
     * its canvas before drawing the text.
     */
    private float textSize = 40;

    public SubtitleInfo(String text) {
        this.text = text;
    }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public boolean isBold() { return bold; }
    public void setBold(boolean bold) { this.bold = bold; }
    public boolean isItalic() { return italic; }
    public void setItalic(boolean italic) { this.italic = italic; }
    public float getX() { return x; }
    public void setX(float x) { this.x = x; }
    public float getY() { return y; }
    public void setY(float y) { this.y = y; }
    public float getCenterX() { return centerX; }
    public float getCenterY() { return centerY; }
    public void setCenter(float centerX, float centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
    }
    public float getRotation() { return rotation; }
    public void setRotation(float rotation) { this.rotation = rotation; }
    public float getTextSize() { return textSize; }
    public void setTextSize(float textSize) { this.textSize = textSize; }
}
