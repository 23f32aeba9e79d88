/*
 * Callback with one no-argument method, fired when some operation finishes.
 */
package e.y.editor.ui;

public interface CompletionListener {
    void onComplete();
}
