// Stand-in for the LanSo engine SDK (com.lansosdk.box.LSORect): a layer's size on the preview.
package com.lansosdk.box;

public class LSORect {
    public float width;
    public float height;

    public LSORect(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
