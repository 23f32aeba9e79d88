// Stand-in for the video engine SDK (com.alvaza.models.TransitionType): transition kinds.
package com.alvaza.models;

public enum TransitionType {
    TRANSITION_NULL, TRANSITION_BLINK_BLACK, TRANSITION_BLINK_WHITE, TRANSITION_OVERLAP,
    TRANSITION_TO_UP, TRANSITION_TO_DOWN, TRANSITION_TO_LEFT, TRANSITION_TO_RIGHT
}
