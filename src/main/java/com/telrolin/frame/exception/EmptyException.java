package com.telrolin.frame.exception;

/**
 * A request that succeeded with nothing in it (code 1002).
 */
public class EmptyException extends AppException {
    public EmptyException() {
        super("", 1002);
    }
}
