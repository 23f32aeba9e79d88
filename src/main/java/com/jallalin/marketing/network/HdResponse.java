package com.jallalin.marketing.network;

/**
 * Result handed to the caller: code 1 success, 2 offline, 4 server error (serverCode and message
 * set), 5 invalid arguments.
 */
public class HdResponse<T> {
    private int code;
    private int serverCode;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getServerCode() {
        return serverCode;
    }

    public void setServerCode(int serverCode) {
        this.serverCode = serverCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
