// Part of the LanSo engine stand-in (com.lansosdk.box): lets the player in com.lansosdk.videoeditor
// reach the package-private state of assets and layers.
package com.lansosdk.box;

public class LSOEngine {
    public static float width(LSOAsset asset) {
        return asset.width;
    }

    public static float height(LSOAsset asset) {
        return asset.height;
    }

    public static LSOLayer newLayer(LSOAsset asset, long startTimeUs) {
        return new LSOLayer(asset, startTimeUs);
    }

    public static long duration(LSOLayer layer) {
        return layer.getDurationUs();
    }

    public static long end(LSOLayer layer) {
        return layer.startTimeUs + layer.getDurationUs();
    }

    public static String path(LSOLayer layer) {
        return layer.asset.path;
    }

    public static void setCompScale(LSOLayer layer, float scale) {
        layer.setCompScale(scale);
    }
}
