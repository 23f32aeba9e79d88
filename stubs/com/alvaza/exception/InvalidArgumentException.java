// Stand-in for the video engine SDK (com.alvaza.exception.InvalidArgumentException): engine exception (unchecked: the app calls some throwing methods outside try and catches others).
package com.alvaza.exception;

public class InvalidArgumentException extends RuntimeException {
    public InvalidArgumentException(String message) {
        super(message);
    }
}
