package app.ui.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.solnero.videoedit.R;

/**
 * Shown when a permission was denied for good: tells the user to allow it in the app's system
 * settings and opens them.
 */
public class PermissionDialog extends AlertDialog {

    public PermissionDialog(Activity activity) {
        super(activity);
        setTitle(R.string.itn_pop_tip);
        setMessage(activity.getString(R.string.itn_permission_start_error));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.itn_permission_setting), (dialog, which) ->
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null))));
    }
}
