package com.vivo.assistant.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;


/**
 * Loads network images into views through Glide, with a placeholder while loading and on error.
 */
public final class ImageLoader {
    /**
     * Mirrors the "external_storage_select" permission: loaded images are kept in the disk cache
     * only while it is granted.
     */
    public static volatile boolean sExternalStorageSelect;

    private static volatile ImageLoader sInstance;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (sInstance == null) {
            synchronized (ImageLoader.class) {
                if (sInstance == null) {
                    sInstance = new ImageLoader();
                }
            }
        }
        return sInstance;
    }

    private RequestBuilder<Drawable> request(Context context, String url, int placeholderId) {
        return Glide.with(context)
                .load(url)
                .placeholder(placeholderId)
                .error(placeholderId)
                .diskCacheStrategy(sExternalStorageSelect ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE);
    }

    public void load(Context context, String url, int placeholderId, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        request(context, url, placeholderId).into(imageView);
    }

    /** Crops the image to the view and rounds its corners by radius pixels. */
    public void load(Context context, String url, int placeholderId, ImageView imageView, float radius) {
        if (context == null || imageView == null) {
            return;
        }
        if (radius <= 0f) {
            load(context, url, placeholderId, imageView);
            return;
        }
        request(context, url, placeholderId)
                .transform(new CenterCrop(), new RoundedCorners(Math.round(radius)))
                .into(imageView);
    }

    public void loadImage(Context context, String url, int placeholderId, ImageView imageView) {
        load(context, url, placeholderId, imageView);
    }

    public void display(Context context, String url, int placeholderId, ImageView imageView, float radius) {
        load(context, url, placeholderId, imageView, radius);
    }

    /** Passes the system's memory level (ComponentCallbacks2) on to Glide's caches. */
    public void trimMemory(Context context, int level) {
        if (context != null) {
            Glide.get(context).trimMemory(level);
        }
    }
}
