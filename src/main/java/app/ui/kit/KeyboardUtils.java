/*
 * Shows or hides the soft keyboard through InputMethodManager. Hiding needs a window token, taken
 * from the activity's focused view or from the EditText itself.
 */
package app.ui.kit;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {


    public static void hideKeyboard(Activity context) {
        InputMethodManager imm;
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when the input method is inactive or no view has focus, since there is then
        // no token to hide from.
        if (imm.isActive() && context.getCurrentFocus() != null) {
            if (context.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static void showKeyboard(EditText view) {
        final EditText myView = view;
        if (null == myView) {
            return;
        }
        // Focus is requested first so the input method targets this view when showSoftInput runs.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);

    }

    public static void hideKeyboard(EditText view) {
        if (!view.hasFocus()) {
            // An unfocused view defers to the activity's focused view; this cast requires the
            // view's context to be an Activity.
            hideKeyboard((Activity) view.getContext());
            return;
        }

        InputMethodManager imm_body;
        imm_body = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm_body.isActive() && view.getWindowToken() != null) {
            imm_body.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
