// Stand-in for the video engine SDK (com.alvaza.models.EffectType): time effects.
package com.alvaza.models;

public enum EffectType {
    NONE, SLOW, REPEAT, REVERSE
}
