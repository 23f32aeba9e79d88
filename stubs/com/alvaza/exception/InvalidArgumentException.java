// Stand-in for the video engine SDK (com.alvaza.exception.InvalidArgumentException): engine exception.
package com.alvaza.exception;

public class InvalidArgumentException extends Exception {
    public InvalidArgumentException(String message) {
        super(message);
    }
}
