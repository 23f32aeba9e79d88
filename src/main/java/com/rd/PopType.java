package com.rd;

/**
 * Guide popups; the name is the CacheStore key that marks a guide as seen. width is a dimension
 * resource, picture a drawable resource (0 = none), videoPath an asset. The guide contents are not
 * in the tree.
 */
public enum PopType {
    IMAGE1, IMAGE2, TEST3,
    A01, A02, B01, B02, B03, C01, C02, D01, D02, D04, E011, E012;

    public int width;
    public int picture;
    public String text;
    public String videoPath;
}
