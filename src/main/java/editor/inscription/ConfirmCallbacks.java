/*
 * Nests a two-method listener: one call to cancel, one to confirm.
 */
package editor.inscription;

public class ConfirmCallbacks {
    public interface ConfirmListener {
        void cancel();

        void confirm();
    }
}
