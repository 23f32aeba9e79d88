/*
 * Runs an action once a runtime permission is held, and asks for the permission first when it is
 * not. For storage, a non-cancelable explanation dialog comes first, and only its confirm button
 * starts the request through PermissionHelper; phone state is requested directly. After a refusal
 * where the system would no longer show its rationale, a PermissionDialog is shown, with a plain
 * alert in its place if that fails; otherwise the noPermission callback runs. Each entry point
 * casts its context to Activity.
 */
package app.util4;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import com.solnero.videoedit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.telrolin.frame.base.PermissionsUtil;

import app.permission.PermissionHelper;
import app.ui.base.PermissionDialog;
import app.ui.kit.ResourceHelper;

/**
 * 权限申请
 */

public class PermissionRequester {

    /**
     * Passes null as the refusal callback, so a refusal does nothing beyond the dialogs.
     */
    public static void requestStorageWithMessage(Context context, Runnable action, String msg) {
        requestStoragePermission(context, action, null, msg);

    }

    public static void requestStorage(Context context, Runnable action) {
        // The empty fallback makes a refusal silent.
        requestStorageWithFallback(context, action, () -> {
        });
    }

    public static void requestStoragePermission(Context context, Runnable action, Runnable noPermission, String msg) {
        Activity activity = (Activity) context;
        // Only WRITE_EXTERNAL_STORAGE is checked here, while the request itself uses the list from
        // PermissionHelper.storagePermission().
        boolean storageGranted = PermissionsUtil.hasPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        if (storageGranted) {     //有存储权限
            if (action != null) {
                action.run();
            }
            return;
        }
        // Reached only when the permission is not already granted; the message is shown before the request.
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(R.string.itn_pop_tip)
                .setMessage(msg)
                .setPositiveButton(R.string.itn_sure, (dialog, which) -> {
                    dialog.dismiss();
                    // The system request starts only from this button, because the explanation
                    // dialog cannot be cancelled.
                    showStoragePermissionDialog(activity, action, noPermission);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                })
                .create().show();
    }

    public static void requestStorageWithFallback(Context context, Runnable action, Runnable noPermission) {
        requestStoragePermission(context, action, noPermission, ResourceHelper.getString(R.string.itn_permission_strong));
    }


    public static void showStoragePermissionDialog(Activity activity, Runnable action, Runnable noPermission) {
        PermissionHelper.request(activity, PermissionHelper.storagePermission(), () -> {
            if (action != null) {
                action.run();
            }
        }, () -> {
            // shouldShowRequestPermissionRationale returns false after a refusal when the system
            // will not prompt again, so PermissionDialog is shown; true means a plain refusal, and
            // noPermission runs.
            boolean r = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!r) {
                try {
                    new PermissionDialog(activity).show();
                } catch (Exception e) {
                    new AlertDialog.Builder(activity)
                            .setCancelable(false)
                            .setTitle(R.string.itn_pop_tip)
                            .setMessage(R.string.itn_permission_start_error)

                            .setPositiveButton(R.string.itn_sure, (dialog, which) -> {
                                dialog.dismiss();
                                if (noPermission != null) {
                                    noPermission.run();
                                }
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            })
                            .create().show();
                }
            } else {
                if (noPermission != null) {
                    noPermission.run();
                }
            }
        });
    }

    public static void requestPhoneState(Context context, Runnable action) {
        // The cast selects the three-argument overload, passing null as the refusal callback.
        requestPhoneState(context, action, (Runnable) null);
    }

    public static void requestPhoneState(Context context, Runnable action, Runnable no) {
        Activity activity = (Activity) context;
        boolean phoneState = PermissionsUtil.hasPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE});
        if (phoneState) {     //有读取手机状态权限
            if (action != null) {
                action.run();
            }
            return;
        }
        // Unlike storage, no explanation dialog comes before the phone state request.
        showPhoneStateDialog(activity, action, no);
    }

    public static void showPhoneStateDialog(Activity activity, Runnable action, Runnable noPermission) {
        PermissionHelper.request(activity, PermissionHelper.phoneStatePermission(), () -> {
            if (action != null) {
                action.run();
            }
        }, () -> {
            // The same rationale test as for storage, applied to READ_PHONE_STATE.
            boolean r = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_PHONE_STATE);
            if (!r) {
                try {
                    new PermissionDialog(activity).show();
                } catch (Exception e) {
                    new AlertDialog.Builder(activity)
                            .setCancelable(false)
                            .setTitle(R.string.itn_pop_tip)
                            .setMessage(R.string.itn_permission_start_error)

                            .setPositiveButton(R.string.itn_sure, (dialog, which) -> {
                                dialog.dismiss();
                                if (noPermission != null) {
                                    noPermission.run();
                                }
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            })
                            .create().show();
                }
            } else {
                if (noPermission != null) {
                    noPermission.run();
                }
            }
        });

    }
}
