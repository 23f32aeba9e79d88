/*
 * Int flags: FLAG_DISABLED is 0, FLAG_ENABLED is bit 0.
 */
package app.export.popup;

 public interface ToggleFlags {

        int FLAG_DISABLED = 0;
        int FLAG_ENABLED = 1 << 0;
    }
