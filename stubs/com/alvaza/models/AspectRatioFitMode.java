// Stand-in for the video engine SDK (com.alvaza.models.AspectRatioFitMode): how a clip fills its frame.
package com.alvaza.models;

public enum AspectRatioFitMode {
    KEEP_ASPECTRATIO_EXPANDING
}
