/*
 * Counts started Activities across the app and reports the 0→1 transition as foreground and the
 * 1→0 transition as background to one ForegroundListener. Only the started and stopped callbacks
 * change the count; the others are empty. Activities started before register are not counted, so
 * register should run before the first Activity starts.
 */
package app.tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app comes to the foreground (first Activity started) and goes to the background.
 */
public class ForegroundMonitor implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of Activities between onStart and onStop.
     */
    private int started;
    private ForegroundListener listener;

    public void register(Application application, ForegroundListener listener) {
        // The listener is stored before registration, so the callbacks never see a null listener.
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old count, so only the first start fires onForeground.
        if (started++ == 0) {
            listener.onForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement compares the new count, so only the last stop fires onBack.
        if (--started == 0) {
            listener.onBack();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface ForegroundListener {
        void onForeground();

        void onBack();
    }
}
