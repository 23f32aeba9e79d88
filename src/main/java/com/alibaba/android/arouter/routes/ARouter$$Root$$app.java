package com.alibaba.android.arouter.routes;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The app's route groups, as arouter-compiler writes them.
 */
public class ARouter$$Root$$app implements com.alibaba.android.arouter.facade.template.IRouteRoot {
    public static final String[] TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app"};

    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("activity", ARouter$$Group$$app.class);
        routes.put("fragment", ARouter$$Group$$app.class);
        routes.put("dialog", ARouter$$Group$$app.class);
    }

    /**
     * Registers the route tables before ARouter.init, in place of the dex scan / auto-register
     * plugin that cannot run here: ARouter reads them from its router-map cache when the app
     * version is unchanged.
     */
    public static void register(Context context) {
        Set<String> tables = new HashSet<>();
        for (String table : TABLES) {
            try {
                Class.forName(table);
                tables.add(table);
            } catch (ClassNotFoundException e) {
                // a table whose classes are not in the build
            }
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            SharedPreferences.Editor editor = context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit();
            editor.putStringSet("ROUTER_MAP", tables)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
