/*
 * Plain holder for a title string, a content string and three ints named icon, image and
 * imageHeight. Setters store values unchecked. The strings start as null and the ints as 0, so an
 * unset image and an image value of 0 look the same.
 */
package com.solnero.videoedit.common.data;

public class ShopBean {
    public String title;
    public String content;
    public int icon;
    public int image;
    public int imageHeight;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }
}
