package com.rd;

/**
 * A page that asks for permissions and runs the callback when they are granted (or denied).
 */
public interface IRequestPermission {
    void requestPermission(String[] permissions, Runnable grantedCallback);

    void requestPermission(String[] permissions, Runnable grantedCallback, Runnable deniedCallback);
}
