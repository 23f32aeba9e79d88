/*
 * Configures Glide so its disk cache lives in a 150 MB folder inside the app's internal cache and
 * images decode as ARGB_8888 by default, while getCacheSize measures that same folder. Both use
 * CACHE_DIR_NAME, so renaming it moves the cache and the size readout together.
 */
package com.telrolin.frame;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DecodeFormat;
import com.alvaza.base.lib.utils.FileUtils;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * glide配置
 *
 */
@GlideModule
public class MyGlideModule extends AppGlideModule {
    public static final String CACHE_DIR_NAME = "GlideCache";

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        super.applyOptions(context, builder);
        //磁盘缓存，设置为150M
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, CACHE_DIR_NAME, 150 * 1024 * 1024));
        //编码格式调整
        builder.setDefaultRequestOptions(RequestOptions.formatOf(DecodeFormat.PREFER_ARGB_8888));
    }

    /**
     * Returns 0 for a null context; otherwise FileUtils sums the GlideCache folder under
     * getCacheDir().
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
