// Stand-in for the LanSo engine SDK (com.lansosdk.box.LSOSize): a width and height.
package com.lansosdk.box;

public class LSOSize {
    public float width;
    public float height;

    public LSOSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
