package com.hd.rectificationlib.model;

/**
 * Answer of an image upload: the address the image can be read from.
 */
public class UploadImage {
    public int code;
    public String downurl;

    public int getCode() {
        return code;
    }

    public String getDownurl() {
        return downurl;
    }
}
