/*
 * Callback told when an enabled flag changes, with the new value.
 */
package e.y.editor.ui;

public interface EnableListener {
    void onEnabledChanged(boolean enabled);
}
