/*
 * Keeps a held route together with its interceptor callback and the permission it waits for, so a
 * later receiver can resume or drop that route. The three fields are final and set once in the
 * constructor; the getters return the same objects the fields hold.
 */
package app.permission.model;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.telrolin.frame.base.PermissionBean;

/**
 * A route held by RouterInterceptor until the host page has the permission; posted on RxBus.
 */
public class PermissionRecord {
    public final Postcard postcard;
    public final InterceptorCallback callback;
    public final PermissionBean permission;

    public PermissionRecord(Postcard postcard, InterceptorCallback callback, PermissionBean permission) {
        this.postcard = postcard;
        this.callback = callback;
        this.permission = permission;
    }

    public Postcard getPostcard() {
        return postcard;
    }

    public InterceptorCallback getCallback() {
        return callback;
    }

    public PermissionBean getPermission() {
        return permission;
    }
}
