/*
 * Callback for toggle events: a state change with the prior flag, or an index toggle.
 */
package e.y.editor.ui;

public interface ToggleListener {
    void onStateToggled(boolean prev, int newState);
    void onIndexToggled(int idx, boolean prev);
}
