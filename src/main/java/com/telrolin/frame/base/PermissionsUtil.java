/*
 * Two permission checks, each of which returns false at the first entry that is not granted.
 */
package com.telrolin.frame.base;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 权限检查
 */
public class PermissionsUtil {

    /**
     * An empty array returns true, because no check fails.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isAllGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // Unlike hasPermissions, an empty result array gives false, so having no results never
        // counts as all granted.
        return grantResults.length > 0;
    }
}
