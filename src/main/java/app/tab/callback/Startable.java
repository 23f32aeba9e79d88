/*
 * Two-method contract for objects that can be started and stopped.
 */
package app.tab.callback;

public interface Startable {
    void start();
    void stop();
}
