// Stand-in for the LanSo engine SDK (com.lansosdk.box.LSOLayerPosition): layer placement.
package com.lansosdk.box;

public enum LSOLayerPosition {
    CENTER
}
