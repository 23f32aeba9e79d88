/*
 * ARouter interceptor that checks each navigation's "PermissionCode" extra. Codes that
 * PermissionHelper maps to nothing continue at once. Any other code hands the postcard and its
 * callback to RxBus inside a PermissionRecord, leaving the decision to continue or stop to whoever
 * receives that event.
 */
package app.permission.model;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.telrolin.frame.base.PermissionBean;

import app.permission.PermissionHelper;
import app.rxbus.RxBus;

import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

/**
 * 根据跳转携带的PermissionCode决定直接跳转还是先处理权限
 */
@Interceptor(priority = 8, name = "测试用拦截器")
public class RouterInterceptor implements IInterceptor {
    public static final String TAG = "RouterInterceptor";

    @Override
    public void init(Context context) {

    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // The extras are logged at error level on every navigation.
        Log.e(TAG, "process() called with: extra:" + postcard.getExtras());
        Bundle extra = postcard.getExtras();
        // Without extras the code is 0, and a missing key also reads as 0 from Bundle.getInt, so
        // byCode(0) decides the no-permission case.
        PermissionBean permissionBean = PermissionHelper.byCode(null != extra ? extra.getInt("PermissionCode") : 0);
        // A null result means no permission step applies to this code.
        if (null == permissionBean) {
            //直接跳转
            callback.onContinue(postcard);
        } else {
            // Navigation is not continued here: the postcard and callback are posted on RxBus
            // inside a PermissionRecord.
            RxBus.getDefault().post(new PermissionRecord(postcard, callback, permissionBean));
        }

    }
}
