package app.permission.model;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.telrolin.frame.base.PermissionBean;

import app.permission.PermissionHelper;
import app.rxbus.RxBus;

import e.b.a.a.d.b.b_2;
import e.b.a.a.d.f.a_2;

/**
 * 根据跳转携带的PermissionCode决定直接跳转还是先处理权限
 */
@b_2(priority = 8, name = "测试用拦截器")
public class RouterInterceptor implements a_2 {
    public static final String TAG = "RouterInterceptor";

    @Override
    public void b(Context context) {

    }

    @Override
    public void b(e.b.a.a.d.a_2 data, e.b.a.a.d.c.a_2 session) {
        Log.e(TAG, "process() called with: extra:" + data.b());
        // A missing extras bundle is treated as code 0. The key "PermissionCode" must match the
        // one written by createPermissionPostcard and createUriPermissionPostcard.
        Bundle extra = data.k();
        PermissionBean permissionBean = PermissionHelper.byCode(null != extra ? extra.getInt("PermissionCode") : 0);
        if (null == permissionBean) {
            //直接跳转
            session.a(data);
        } else {
            // Navigation is not continued here: the postcard and session are posted on RxBus
            // inside a PermissionRecord.
            RxBus.getDefault().post(new PermissionRecord(data, session, permissionBean));
        }

    }
}
