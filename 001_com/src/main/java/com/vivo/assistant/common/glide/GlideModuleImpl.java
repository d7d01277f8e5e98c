/*
 * Configures Glide's disk cache for images, choosing the app's external or internal cache
 * directory by a feature flag. Both branches use the folder name image_manager_disk_cache and a
 * cap of 262144000 bytes, which is 250 MiB; registerComponents adds nothing to the registry.
 */
package com.vivo.assistant.common.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.vivo.assistant.permission.FeatureFlags;
import com.vivo.assistant.ui.BaseApplication;
import org.brivirel.card.sdk.utils.LogUtils;

public class GlideModuleImpl implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        if (FeatureFlags.getInstance().isExternalCacheEnabled()) {
            LogUtils.debug("GlideModuleImpl", "applyOptions start ExternalCacheDiskCacheFactory");
            // The external factory is given the application from BaseApplication, while the
            // internal one uses the context Glide passes in.
            builder.setDiskCache(new ExternalCacheDiskCacheFactory(BaseApplication.getApplication(), "image_manager_disk_cache", 262144000));
            LogUtils.debug("GlideModuleImpl", "applyOptions end ExternalCacheDiskCacheFactory");
        } else {
            LogUtils.debug("GlideModuleImpl", "applyOptions start ExternalCacheDiskCacheFactory");
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "image_manager_disk_cache", 262144000));
            LogUtils.debug("GlideModuleImpl", "applyOptions end ExternalCacheDiskCacheFactory");
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
