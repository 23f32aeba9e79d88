// Stand-in for the video engine SDK (com.alvaza.exception.InvalidStateException): engine exception (unchecked: the app calls some throwing methods outside try and catches others).
package com.alvaza.exception;

public class InvalidStateException extends RuntimeException {
    public InvalidStateException(String message) {
        super(message);
    }
}
