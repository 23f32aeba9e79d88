/*
 * Two-method listener for a dialog's confirm and cancel outcomes.
 */
package app.home2;

public interface DialogCallback{
    void onConfirm();
    void onCancel();
}
