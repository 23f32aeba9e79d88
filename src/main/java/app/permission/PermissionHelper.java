/*
 * Builds PermissionBean groups for storage and phone state, each with a localized display name. It
 * then routes a request to whichever permission API the host activity offers. byCode maps the
 * PermissionCode constants to these groups.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;

import com.rd.IRequestPermission;
import com.solnero.videoedit.R;
import com.solnero.videoedit.common.base.CommonActivity;
import com.telrolin.frame.base.PermissionBean;
import com.telrolin.frame.base.PermissionsUtil;

import app.ui.kit.ResourceHelper;

/**
 * The permission groups the app asks for, and asking for them through the host page.
 */
public class PermissionHelper implements PermissionCode {

    public static PermissionBean storagePermission() {
        return create("storage", R.string.itn_permission_strong, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static PermissionBean phoneStatePermission() {
        return create("phone", R.string.itn_permission_phone, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * The varargs become the bean's permission list; each group here passes exactly one
     * permission.
     */
    private static PermissionBean create(String group, int nameRes, String... permissions) {
        PermissionBean bean = new PermissionBean();
        bean.setGroup(group);
        bean.setName(ResourceHelper.getString(nameRes));
        bean.setPermissions(permissions);
        return bean;
    }

    /**
     * Null for a code that needs no permission, so the route goes on directly.
     */
    public static PermissionBean byCode(int code) {
        // Example: code 2 yields the phone-state group, and 0 or any unknown code yields null.
        switch (code) {
            case CODE_STORAGE:
                return storagePermission();
            case CODE_PHONE_STATE:
                return phoneStatePermission();
            default:
                return null;
        }
    }

    public static void request(Activity activity, PermissionBean bean, Runnable granted, Runnable denied) {
        // Order matters: a CommonActivity is asked first, then an IRequestPermission host. Any
        // other activity cannot prompt, so the current grant state alone picks which callback runs
        // at once.
        if (activity instanceof CommonActivity) {
            ((CommonActivity) activity).requestPermissionWithCallbacks(bean, granted, denied);
        } else if (activity instanceof IRequestPermission) {
            ((IRequestPermission) activity).requestPermission(bean.getPermissions(), granted, denied);
        } else if (PermissionsUtil.hasPermissions(activity, bean.getPermissions())) {
            granted.run();
        } else {
            denied.run();
        }
    }
}
