package app.permission.model;

import android.net.Uri;
import android.text.TextUtils;

import com.dordavia.R;

import e.b.a.a.d.a_2;

/**
 * 统一的路由跳转，兼容了很多东西
 */
public class RouteNavigator implements RouteConstants {



    /**
     * fragment和dialog类型的路由转到公共页面，由公共页面按名字加载
     */
    public static a_2 createPostcard(String path) {
        a_2 data;
        // The requested path is looked up first, and its group decides whether it is replaced by a
        // common host.
        data = e.b.a.a.e.a_2.f().a(path);
        String group = data.c();
        if (TextUtils.equals(group, FRAGMENT_TYPE)) {
            data =e.b.a.a.e.a_2.f().a(ACTIVITY_COMMON);
            // The host page receives the original path under "KEY_FRAGMENT_NAME", so that key must
            // match what the host reads.
            data.a("KEY_FRAGMENT_NAME", path);
            data.a(R.anim.right_in, R.anim.left_out);
        } else if (TextUtils.equals(group, DIALOG_TYPE)) {
            data=e.b.a.a.e.a_2.f().a(DIALOG_COMMON);
            data.a("KEY_FRAGMENT_NAME", path);
            // Dialog routes use bottom_in/main_out_half; fragment and activity routes use
            // right_in/left_out.
            data.a(R.anim.bottom_in, R.anim.main_out_half);
        } else {
            data.a(R.anim.right_in, R.anim.left_out);
        }

        return data;
    }

    public static a_2 createPermissionPostcard(String type,int permissionCode) {
        a_2 data = createPostcard(type);
        // This key is read by RouterInterceptor. A code for which PermissionHelper.byCode returns
        // null navigates directly.
        data.a("PermissionCode",permissionCode);
        return data;
    }
    public static a_2 createUriPostcard(Uri uri) {
        a_2 data;
        // URI postcards skip the fragment/dialog redirect; only the animation is set.
        data=e.b.a.a.e.a_2.f().a(uri);
        data.a(R.anim.right_in, R.anim.left_out);
        return data;
    }

    public static a_2 createUriPermissionPostcard(Uri uri,int permissionCode) {
        a_2 data =createUriPostcard(uri);
        data.a("PermissionCode",permissionCode);
        return data;
    }
}
