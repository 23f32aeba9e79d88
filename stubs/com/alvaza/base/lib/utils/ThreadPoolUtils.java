// Stand-in for the video engine SDK (com.alvaza.base.lib.utils.ThreadPoolUtils): background pools; a
// ThreadPoolRunnable's onEnd runs on the main thread after onBackground.
package com.alvaza.base.lib.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolUtils {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(4);
    private static final ExecutorService POOL_EX = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract static class ThreadPoolRunnable implements Runnable {
        public abstract void onBackground();

        public void onEnd() {
        }

        @Override
        public final void run() {
            onBackground();
            MAIN.post(this::onEnd);
        }
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    public static void executeEx(Runnable task) {
        POOL_EX.execute(task);
    }
}
