/*
 * Single-method callback that receives the text of a server reply once an upload finishes.
 */
package solnero.event.callback;

public interface ResultCallback {
    void onResult(String result);
}
