// Stand-in for the video engine SDK (com.alvaza.models.Transition): a transition between scenes.
package com.alvaza.models;

public class Transition implements Cloneable {
    private final TransitionType type;
    private String title;
    /** seconds */
    private float duration;
    private Object tag;

    public Transition(TransitionType type) {
        this.type = type;
    }

    public TransitionType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float seconds) {
        duration = seconds;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public Transition clone() {
        try {
            return (Transition) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
