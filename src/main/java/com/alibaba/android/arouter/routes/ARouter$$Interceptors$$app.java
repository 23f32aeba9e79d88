package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;

import java.util.Map;

/**
 * The app's @Interceptor classes by priority, as arouter-compiler writes them (by name, so an
 * interceptor that is not in the build is left out).
 */
public class ARouter$$Interceptors$$app implements IInterceptorGroup {
    @Override
    @SuppressWarnings("unchecked")
    public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
        try {
            interceptors.put(8, (Class<? extends IInterceptor>) Class.forName("app.permission.model.RouterInterceptor"));
        } catch (ClassNotFoundException e) {
            // not in the build
        }
    }
}
