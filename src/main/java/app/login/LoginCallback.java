/*
 * Login outcome hook; LoginObserver.onSuccess invokes exactly one method, then clears it.
 */
package app.login;

public interface LoginCallback {
    void onSuccess();

    void onFailure();
}
