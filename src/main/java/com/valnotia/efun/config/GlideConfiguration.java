/*
 * Glide module that makes decoding prefer ARGB_8888 and puts the disk cache in a bitmaps folder
 * under AppPaths.cachePath; registerComponents adds nothing.
 */
package com.valnotia.efun.config;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;

import java.io.File;

public class GlideConfiguration implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Apply options to the builder here.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        // 1024 * 1024 * 1024 is 1,073,741,824 bytes (1 GiB), which still fits in an int; it is
        // passed to DiskLruCacheFactory as the cache size limit.
        builder.setDiskCache(new DiskLruCacheFactory(createDiskCacheDir(context, "glideCache"), 1024 * 1024 * 1024));

    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // register ModelLoaders here.
    }

    /**
     * Creates AppPaths.cachePath and any missing parents when absent, then returns the absolute
     * path of its bitmaps child, which this method does not create itself.
     */
    private String createDiskCacheDir(Context context, String cacheName) {
        File externalCacheDir = new File(AppPaths.cachePath);
        File fileDir = new File(externalCacheDir, "bitmaps");

        if (!fileDir.getParentFile().exists()) {
            fileDir.getParentFile().mkdirs();
        }

        return fileDir.getAbsolutePath().toString();
    }

}
