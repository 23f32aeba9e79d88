package app.permission.model;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.telrolin.frame.base.PermissionBean;

/**
 * A route held by RouterInterceptor until the host page has the permission; posted on RxBus.
 */
public class PermissionRecord {
    public final Postcard config;
    public final InterceptorCallback session;
    public final PermissionBean permission;

    public PermissionRecord(Postcard config, InterceptorCallback session, PermissionBean permission) {
        this.config = config;
        this.session = session;
        this.permission = permission;
    }

    public Postcard getConfig() {
        return config;
    }

    public InterceptorCallback getSession() {
        return session;
    }

    public PermissionBean getPermission() {
        return permission;
    }
}
