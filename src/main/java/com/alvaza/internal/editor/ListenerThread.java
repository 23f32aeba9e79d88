/*
 * Lazily creates one shared background HandlerThread on the first getInstance call and exposes a
 * Handler bound to its looper, so work posted there runs on that thread in order.
 */
package com.alvaza.internal.editor;

import android.os.Handler;
import android.os.HandlerThread;

public class ListenerThread {

    public static ListenerThread instance = null;
    public HandlerThread thread;
    public Handler handler;

    public ListenerThread() {
        thread = new HandlerThread("ESTListenerThread");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static ListenerThread getInstance() {
        if (instance == null) {
            instance = new ListenerThread();
        }

        return instance;
    }

    public Handler getHandler() {
        return handler;
    }
}
