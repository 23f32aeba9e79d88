package com.telrolin.frame;

import android.content.Context;

import c.b.NonNull;

import com.bumptech.glide.load.DecodeFormat;
import com.alvaza.base.lib.utils.FileUtils;

import e.f.a.GlideBuilder;
import e.f.a.k.GlideModule;
import e.f.a.n.k.y.h_2;
import e.f.a.p.AppGlideModule;
import e.f.a.r.RequestOptions;

import java.io.File;

/**
 * glide配置
 *
 */
@GlideModule
public class MyGlideModule extends AppGlideModule {
    /**
     * The cache folder under the app cache directory; getCacheSize measures the same folder, so
     * both follow this one constant.
     */
    public static final String CACHE_DIR_NAME = "GlideCache";

    @Override
    public void a(@NonNull Context context, @NonNull GlideBuilder builder) {
        super.a(context, builder);
        //磁盘缓存，设置为150M
        builder.a(new h_2(context, CACHE_DIR_NAME, 150 * 1024 * 1024));
        //编码格式调整
        builder.a(RequestOptions.b(DecodeFormat.PREFER_ARGB_8888));
    }

    /**
     * Returns the size of the Glide disk cache folder, or 0 when context is null.
     */
    public static long getCacheSize(Context context) {
        File dir = null;
        if (context != null)
            dir = new File(context.getCacheDir(), CACHE_DIR_NAME);
        if (dir != null) {
            return FileUtils.getFolderSize(dir);
        } else {
            return 0;
        }
    }
}
