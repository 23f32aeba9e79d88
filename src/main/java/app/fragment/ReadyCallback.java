/*
 * Declares a no-argument onReady notification callback.
 */
package app.fragment;

public interface ReadyCallback {
    void onReady();
}
