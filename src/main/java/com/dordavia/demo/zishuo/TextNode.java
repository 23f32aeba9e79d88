package com.dordavia.demo.zishuo;

/**
 * One timed line of a text video ("字说"): times in seconds, colours as "#RRGGBB" text.
 */
public class TextNode {
    private final float start;
    private final String color;
    private final float animDuration;
    private final float end;
    private final String fontPath;
    private final float shadow;
    private final String strokeColor;
    private final int strokeWidth;
    private final String text;

    public TextNode(String text, float start, float end, float animDuration, String color, String fontPath,
                    float shadow, String strokeColor, int strokeWidth) {
        this.text = text;
        this.start = start;
        this.end = end;
        this.animDuration = animDuration;
        this.color = color;
        this.fontPath = fontPath;
        this.shadow = shadow;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    /** start (s) */
    public float getStart() {
        return start;
    }

    /** text colour */
    public String getColor() {
        return color;
    }

    /** length of the entry animation (s) */
    public float getAnimDuration() {
        return animDuration;
    }

    /** end (s) */
    public float getEnd() {
        return end;
    }

    /** font file, empty for the default font */
    public String getFontPath() {
        return fontPath;
    }

    /** shadow strength */
    public float getShadow() {
        return shadow;
    }

    /** shadow and stroke colour */
    public String getStrokeColor() {
        return strokeColor;
    }

    /** stroke width, 0 for none */
    public int getStrokeWidth() {
        return strokeWidth;
    }

    /** the text */
    public String getText() {
        return text;
    }
}
