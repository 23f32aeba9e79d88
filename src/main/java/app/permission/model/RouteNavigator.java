/*
 * Builds ARouter postcards and sends fragment and dialog routes through shared host pages. Every
 * other route is built as-is with the default slide animation. The permission variants add a
 * "PermissionCode" extra, which RouterInterceptor reads to decide whether to hold the navigation.
 */
package app.permission.model;

import android.net.Uri;
import android.text.TextUtils;

import com.dordavia.R;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 统一的路由跳转，兼容了很多东西
 */
public class RouteNavigator implements RouteConstants {



    /**
     * fragment和dialog类型的路由转到公共页面，由公共页面按名字加载
     */
    public static Postcard createPostcard(String path) {
        // ARouter takes the group from the first path segment, so "/fragment/web" has group
        // "fragment". It is then rebuilt as ACTIVITY_COMMON, with the original path in
        // "KEY_FRAGMENT_NAME" for that host to load. Dialog routes go to DIALOG_COMMON with the
        // bottom-in animation, and activity routes keep their own path.
        Postcard data;
        data = ARouter.getInstance().build(path);
        String group = data.getGroup();
        if (TextUtils.equals(group, FRAGMENT_TYPE)) {
            data =ARouter.getInstance().build(ACTIVITY_COMMON);
            data.withString("KEY_FRAGMENT_NAME", path);
            data.withTransition(R.anim.right_in, R.anim.left_out);
        } else if (TextUtils.equals(group, DIALOG_TYPE)) {
            data=ARouter.getInstance().build(DIALOG_COMMON);
            data.withString("KEY_FRAGMENT_NAME", path);
            data.withTransition(R.anim.bottom_in, R.anim.main_out_half);
        } else {
            data.withTransition(R.anim.right_in, R.anim.left_out);
        }

        return data;
    }

    /**
     * Stores the code under the exact key RouterInterceptor reads.
     */
    public static Postcard createPermissionPostcard(String type,int permissionCode) {
        Postcard data = createPostcard(type);
        data.withInt("PermissionCode",permissionCode);
        return data;
    }
    /**
     * Built from a Uri without checking its group, so fragment and dialog paths are not sent
     * through a host page here.
     */
    public static Postcard createUriPostcard(Uri uri) {
        Postcard data;
        data=ARouter.getInstance().build(uri);
        data.withTransition(R.anim.right_in, R.anim.left_out);
        return data;
    }

    /**
     * Same extra as createPermissionPostcard, on a postcard built from a Uri.
     */
    public static Postcard createUriPermissionPostcard(Uri uri,int permissionCode) {
        Postcard data =createUriPostcard(uri);
        data.withInt("PermissionCode",permissionCode);
        return data;
    }
}
