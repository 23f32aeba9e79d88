package com.solnero.lansongfunc.ls.base;

/**
 * An export step of a function screen that cannot run; the message is shown to the user.
 */
public class SdkException extends Exception {

    public SdkException() {
    }

    public SdkException(String message) {
        super(message);
    }

    public SdkException(Throwable cause) {
        super(cause);
    }
}
