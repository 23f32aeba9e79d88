package com.telrolin.frame.exception;

/**
 * A response the server answered with a failure code.
 */
public class ServerException extends AppException {
    public ServerException(String message, int errorCode) {
        super(message, errorCode);
    }
}
