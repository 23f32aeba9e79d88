/*
 * Holds a clip animation's name, its AnimationObject key frames and its icon in final fields. The
 * list is stored and returned by the same reference, so any change to it is shared.
 */
package com.dordavia.model;

import com.alvaza.models.AnimationObject;

import java.util.List;

/**
 * One clip animation: its name, its key frames and its icon.
 */
public class AnimInfo {
    private final String name;
    private final List<AnimationObject> list;
    private final String icon;

    public AnimInfo(String name, List<AnimationObject> list, String icon) {
        this.name = name;
        this.list = list;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public List<AnimationObject> getList() {
        return list;
    }

    public String getIcon() {
        return icon;
    }
}
