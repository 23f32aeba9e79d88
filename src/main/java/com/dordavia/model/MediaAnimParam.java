package com.dordavia.model;

import com.alvaza.models.AnimationObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The animation applied to one media: its name, duration (s) and the frames placed on the media.
 */
public class MediaAnimParam {
    private final String name;
    private float animationDuration;
    private final List<IFrame> list = new ArrayList<>();

    public MediaAnimParam(String name) {
        this.name = name;
    }

    public void setAnimationDuration(float duration) {
        animationDuration = duration;
    }

    public List<IFrame> getList() {
        return list;
    }

    /**
     * One frame: the engine's animation object, the frame's own angle and the shown angle.
     */
    public static class IFrame {
        private final AnimationObject animationObject;
        private final float angle;
        private float dstAngle;

        public IFrame(AnimationObject animationObject, float angle) {
            this.animationObject = animationObject;
            this.angle = angle;
            this.dstAngle = angle;
        }

        public AnimationObject getAnimationObject() {
            return animationObject;
        }

        public float getAngle() {
            return angle;
        }

        public float getDstAngle() {
            return dstAngle;
        }

        public void setDstAngle(float dstAngle) {
            this.dstAngle = dstAngle;
        }
    }
}
