// Stand-in for the video engine SDK (com.alvaza.models.Scene): one segment of a project: its clips
// (played together), background, transition to the next scene and the app's tag.
package com.alvaza.models;

import com.alvaza.exception.InvalidArgumentException;

import java.util.ArrayList;
import java.util.List;

public class Scene implements Cloneable {
    private ArrayList<MediaObject> media = new ArrayList<>();
    private MediaObject background;
    private int backgroundColor;
    private Transition transition;
    private PermutationMode permutationMode;
    private Object tag;

    public MediaObject addMedia(String path) throws InvalidArgumentException {
        MediaObject m = new MediaObject(path);
        media.add(m);
        return m;
    }

    public void addMedia(MediaObject m) {
        media.add(m);
    }

    public List<MediaObject> getAllMedia() {
        return media;
    }

    /** the longest clip */
    public float getDuration() {
        float d = 0;
        for (MediaObject m : media) d = Math.max(d, m.getDuration());
        return d;
    }

    public MediaObject getBackground() {
        return background;
    }

    public void setBackground(MediaObject background) {
        this.background = background;
    }

    public void setBackground(int color) {
        backgroundColor = color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public Transition getTransition() {
        return transition;
    }

    public void setTransition(Transition transition) {
        this.transition = transition;
    }

    public void setPermutationMode(PermutationMode mode) {
        permutationMode = mode;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** a copy with its own clip list (the clips are shared) */
    @Override
    public Scene clone() {
        try {
            Scene s = (Scene) super.clone();
            s.media = new ArrayList<>(media);
            return s;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
