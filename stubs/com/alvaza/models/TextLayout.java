// Stand-in for the video engine SDK (com.alvaza.models.TextLayout): text alignment.
package com.alvaza.models;

public class TextLayout {
    public enum Alignment {
        left, center, right
    }
}
