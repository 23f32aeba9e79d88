/*
 * Describes how one text layer of a template is drawn: its box size and padding, alignment, font
 * file, fill colour and size, stroke and shadow, and bold, italic and vertical styles, each
 * exposed through a getter.
 */
package com.dordavia.ae.model;

import android.graphics.Color;
import android.graphics.Rect;

/**
 * 模板文字图层: the box, font and colours a template's text layer is drawn with.
 */
public class AETextLayerInfo {
    private String alignment = "center";
    private String fontPath;
    private int width;
    private int height;
    /**
     * An empty Rect, so all four paddings start at zero.
     */
    private Rect padding = new Rect();
    /**
     * Text and stroke colours default to opaque white and black with alpha 1, while text size and
     * stroke width start at 0.
     */
    private int textColor = Color.WHITE;
    private float textSize;
    private float textAlpha = 1f;
    private int strokeColor = Color.BLACK;
    private float strokeWidth;
    private float strokeAlpha = 1f;
    /**
     * 0 is the fully transparent ARGB value, and the shadow offsets and radius also start at 0.
     */
    private int shadowColor;
    private float shadowDx;
    private float shadowDy;
    private float shadowRadius;
    private boolean bold;
    private boolean italic;
    private boolean vertical;

    public String getAlignment() { return alignment; }
    public String getFontPath() { return fontPath; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public Rect getPadding() { return padding; }
    public int getTextColor() { return textColor; }
    public float getTextSize() { return textSize; }
    public float getTextAlpha() { return textAlpha; }
    public int getStrokeColor() { return strokeColor; }
    public float getStrokeWidth() { return strokeWidth; }
    public float getStrokeAlpha() { return strokeAlpha; }
    public int getShadowColor() { return shadowColor; }
    public float getShadowDx() { return shadowDx; }
    public float getShadowDy() { return shadowDy; }
    public float getShadowRadius() { return shadowRadius; }
    public boolean isBold() { return bold; }
    public boolean isItalic() { return italic; }
    public boolean isVertical() { return vertical; }
}
