/*
 * Callback that reports the index of a selected entry.
 */
package e.y.editor.ui;

public interface IndexListener {
    void onIndexSelected(int idx);
}
