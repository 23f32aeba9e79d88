// Stand-in for the video engine SDK (com.alvaza.exception.InvalidStateException): engine exception.
package com.alvaza.exception;

public class InvalidStateException extends Exception {
    public InvalidStateException(String message) {
        super(message);
    }
}
