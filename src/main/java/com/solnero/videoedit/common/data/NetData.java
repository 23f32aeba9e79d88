package com.solnero.videoedit.common.data;

/**
 * Response base with the JSON keys "code" and "message". A code of 10000 means success.
 */
public class NetData<T> implements IData<T> {
    public int code;
    public String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The base carries no payload; subclasses with a "data" key return it.
     */
    public T getData() {
        return null;
    }

    public boolean isSuccess() {
        return code == 10000;
    }
}
