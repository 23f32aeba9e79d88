package com.telrolin.frame.exception;

/**
 * A failed request or action with the server's (or the app's) code and message.
 */
public class AppException extends Exception {
    public int errorCode;

    public AppException(String message) {
        this(message, -1);
    }

    public AppException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
