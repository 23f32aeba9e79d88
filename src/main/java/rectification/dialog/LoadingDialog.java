package rectification.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Plain dialog showing the rectification loading layout.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
