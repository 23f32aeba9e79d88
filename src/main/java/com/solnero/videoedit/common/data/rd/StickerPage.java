/*
 * Adapts a cover and name pair to IProviderImage: getImage returns cover and getText returns name.
 * A call to setCover therefore changes what getImage reports next.
 */
package com.solnero.videoedit.common.data.rd;

import com.solnero.videoedit.common.data.IProviderImage;

/**
 * One material of a shop category: cover image and name.
 */
public class StickerPage implements IProviderImage {
    public String cover;
    public String name;

    public StickerPage(String cover, String name) {
        this.cover = cover;
        this.name = name;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    @Override
    public String getImage() {
        return cover;
    }

    @Override
    public String getText() {
        return name;
    }
}
