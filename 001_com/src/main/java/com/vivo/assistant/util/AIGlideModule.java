package com.vivo.assistant.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.bitmap_recycle.j_2;

import d1.b_2;

import app.log3.JoviLog;

import t0.f_2;
import t0.g_2;

public class AIGlideModule implements b_2 {
    @Override
    public void a(Context context, c_2 builder) {
        // An eighth of the maximum heap is passed to both g_2 and j_2. For example, a 512 MB heap
        // gives 64 MB each.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        final int roundUp = maxMemory / 8;
        JoviLog.d("AIGlideModule", "memoryCacheSize=" + roundUp);
        final g_2 memoryCache = new g_2((long) roundUp);
        builder.d(memoryCache);

        builder.b(new j_2((long) roundUp));
        // 100 × 1024 × 1024 = 104,857,600 bytes.
        int diskCacheSize = 100 * 1024 * 1024;
        builder.c(new f_2(context, diskCacheSize));
    }

    @Override
    public void b(@NonNull Context context, @NonNull com.bumptech.glide.b_2 glide, @NonNull Registry registry) {

    }

}
