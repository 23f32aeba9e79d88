// Stand-in for the video engine SDK (com.alvaza.models.AnimationGroup): a clip's keyframes, in order.
package com.alvaza.models;

import java.util.ArrayList;
import java.util.List;

public class AnimationGroup {
    private final List<AnimationObject> list;

    public AnimationGroup(List<AnimationObject> list) {
        this.list = new ArrayList<>(list);
    }

    public List<AnimationObject> getAnimationObjectList() {
        return list;
    }
}
