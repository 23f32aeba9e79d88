package com.hd.rectificationlib.model;

/**
 * Answer of an update: code 10000 is success.
 */
public class ApiEntity {
    public int code;
    public String message;

    public int getCode() {
        return code;
    }
}
