// Stand-in for the video engine SDK (com.alvaza.models.PermutationMode): how a scene lays out its clips.
package com.alvaza.models;

public enum PermutationMode {
    COMBINATION_MODE
}
