/*
 * Checks and requests Android runtime permissions for an activity and reports the outcome through
 * one static PermissionCallback. requestPermissions asks only for permissions not yet granted and
 * calls onGranted at once if none are missing. Otherwise the activity must forward its
 * onRequestPermissionsResult arguments to the method of the same name here, which sorts the
 * denials and calls onGranted or onDenied. The callback is static and shared by every instance,
 * including INSTANCE, so setCallback must run before requesting, and a later setCallback replaces
 * it for all callers.
 */
package rectification.lib.app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PermissionHelper {

    /**
     * Request code passed to the system; results carrying any other code are ignored.
     */
    public static final int REQUEST_CODE = 100;
    public static PermissionCallback callback;
    public static final PermissionHelper INSTANCE = new PermissionHelper();

    public final boolean hasPermissions(Context context, String... permissions) {
        ArrayList<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }

        // True when every permission is granted, and also when none are passed.
        return permissionList.isEmpty();
    }

    public final void requestPermissions(AppCompatActivity activity, String[] permissions) {
        ArrayList<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }

        if (!permissionList.isEmpty()) {
            // Only the missing permissions are requested, so grantResults later covers just this
            // subset.
            ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[0]), REQUEST_CODE);
        } else {
            if (callback != null) {
                callback.onGranted();
            }
        }
    }

    public final void onRequestPermissionsResult(AppCompatActivity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Empty results, as when the request is interrupted, and other request codes return
        // without calling the callback.
        if (requestCode != REQUEST_CODE || grantResults.length == 0) return;
        Map<String, String> map = new HashMap<>();
        if (requestCode == REQUEST_CODE) {
            int index = 0;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    // After a denial, a false rationale result usually means the system will not
                    // prompt again, so the permission is marked forbid; true means it can still be
                    // asked and is marked allow.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[index])) {
                        map.put(permissions[index], "forbid");
                    } else {
                        map.put(permissions[index], "allow");
                    }
                }
                // index advances for every result, granted or not, so it stays aligned with
                // permissions.
                index++;
            }
        }

        // No denied entries means every requested permission was granted.
        if (map.isEmpty()) {
            if (callback != null) {
                callback.onGranted();
            }
        } else {
            boolean hasForbid = false;
            if (!map.isEmpty()) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (entry.getValue().equals("forbid")) {
                        hasForbid = true;
                        break;
                    }
                }
            }

            // One forbidden permission is enough to offer the settings screen, since a new request
            // would not prompt for it; in either branch onDenied still follows.
            if (hasForbid) {
                showSettingsDialog(activity);
            } else {
                Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
            }

            if (callback != null) {
                callback.onDenied();
            }
        }
    }

    private void showSettingsDialog(AppCompatActivity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("已禁用权限，请手动授予")
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // The package: URI opens this app's own details page in system settings,
                        // where permissions can be granted by hand.
                        Uri uri = Uri.parse("package:" + activity.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("", null)
                .create()
                .show();
    }

    public final PermissionHelper setCallback(PermissionCallback permissionCallback) {
        // Writes the static field, so it affects every instance; returning this allows
        // INSTANCE.setCallback(...).requestPermissions(...).
        callback = permissionCallback;
        return this;
    }

    public interface PermissionCallback {
        void onGranted();
        void onDenied();
    }
}
