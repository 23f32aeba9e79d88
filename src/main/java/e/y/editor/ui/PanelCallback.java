/*
 * Host contract for showing a Fragment and registering a DismissListener, a no-argument dismissal
 * callback.
 */
package e.y.editor.ui;

import androidx.fragment.app.Fragment;

public interface PanelCallback {
    void showFragment(Fragment fragment);

    void setDismissListener(DismissListener listener);

    interface DismissListener {
        void onDismiss();
    }
}
