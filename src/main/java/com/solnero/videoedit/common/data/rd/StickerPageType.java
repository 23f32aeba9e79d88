/*
 * Adapts an icon and name to IProviderImage, with getImage returning icon and getText returning
 * name. The id passed to the constructor is read through getId and plays no part in those two
 * methods.
 */
package com.solnero.videoedit.common.data.rd;

import com.solnero.videoedit.common.data.IProviderImage;

/**
 * One shop category: icon, name and id.
 */
public class StickerPageType implements IProviderImage {
    public String icon;
    public String name;
    public String id;

    public StickerPageType(String icon, String name, String id) {
        this.icon = icon;
        this.name = name;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getImage() {
        return icon;
    }

    @Override
    public String getText() {
        return name;
    }
}
