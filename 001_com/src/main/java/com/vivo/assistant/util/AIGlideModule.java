/*
 * Glide module that sizes the image caches: the memory cache and the bitmap pool each get an
 * eighth of the maximum heap, and a 100 MB disk cache is placed in the app's internal cache
 * directory. registerComponents adds nothing.
 */
package com.vivo.assistant.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;

import app.log3.JoviLog;

public class AIGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // An eighth of the maximum heap is passed to both the memory cache and the bitmap pool. For example, a 512 MB heap
        // gives 64 MB each.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        final int roundUp = maxMemory / 8;
        JoviLog.d("AIGlideModule", "memoryCacheSize=" + roundUp);
        final LruResourceCache memoryCache = new LruResourceCache((long) roundUp);
        builder.setMemoryCache(memoryCache);

        builder.setBitmapPool(new LruBitmapPool((long) roundUp));
        // 100 × 1024 × 1024 = 104,857,600 bytes.
        int diskCacheSize = 100 * 1024 * 1024;
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheSize));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {

    }

}
