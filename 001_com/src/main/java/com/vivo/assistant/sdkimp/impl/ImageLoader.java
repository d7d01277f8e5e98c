/*
 * Forwards each IImageLoader call to the ImageLoaderUtil singleton, which is looked up on every
 * call, and holds no state of its own. Several interface names map to differently named utility
 * methods, and some calls reorder their arguments, so a change to either side must be checked
 * against this mapping rather than by name alone. Methods that return a Drawable or File pass the
 * utility's result back unchanged.
 */
package com.vivo.assistant.sdkimp.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.image.ImageLoaderUtil;

import com.vivo.assistant.annotations.SDKServiceInit;
import com.vivo.assistant.baseapp.sdk.IImageLoader;

import java.io.File;

/**
 * Registered without a context by SDKInitHelp.init; each method receives its Context per call
 * instead.
 */
@SDKServiceInit
class ImageLoader implements IImageLoader {

    public ImageLoader() {

    }

    @Override
    public void clearImageAllCache(Context context) {
        ImageLoaderUtil.getInstance().clearAllCache(context);
    }

    @Override
    public void clearImageDiskCache(Context context) {
        ImageLoaderUtil.getInstance().clearDiskCache(context);
    }

    @Override
    public void loadCircleImage(Context context, String url, int placeHolderResId, ImageView imageView) {
        ImageLoaderUtil.getInstance().loadCircleImage(context, url, placeHolderResId, imageView);
    }

    @Override
    public void loadGifImage(Context context, String url, int placeHolderResId, ImageView imageView) {
        // Routed to loadImageWithoutAnimation, with the arguments in the same order.
        ImageLoaderUtil.getInstance().loadImageWithoutAnimation(context, url, placeHolderResId, imageView);
    }

    @Override
    public void loadImage(Context context, String url, int placeHolderResId, ImageView imageView) {
        // The four-argument loadImage maps to loadCroppedImage.
        ImageLoaderUtil.getInstance().loadCroppedImage(context, url, placeHolderResId, imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, Drawable defDrawable, int width, int height) {
        // Argument order changes here: the utility takes defDrawable before imageView, followed by
        // width and height.
        ImageLoaderUtil.getInstance().loadImageResized(context, url, defDrawable, imageView, width, height);
    }

    @Override
    public void loadImageByBytes(Context context, byte[] data, int placeHolderResId, ImageView imageView) {
        ImageLoaderUtil.getInstance().loadImageBytes(context, data, placeHolderResId, imageView);
    }

    @Override
    public void loadImage(Context context, String url, int placeHolderResId, int errorResId, ImageView imageView) {
        // The overload with an error resource maps to loadImageWithError, with errorResId passed
        // after the placeholder.
        ImageLoaderUtil.getInstance().loadImageWithError(context, url, placeHolderResId, errorResId, imageView);
    }

    @Override
    public void loadRimageWithDp(Context context, String url, ImageView imageView, int placeHolderResId, int cornerRadius) {
        // Maps to the utility's loadRoundImage, keeping imageView before the placeholder and
        // corner radius.
        ImageLoaderUtil.getInstance().loadRoundImage(context, url, imageView, placeHolderResId, cornerRadius);
    }

    @Override
    public void loadRoundImage(Context context, String url, int cornerRadius, ImageView imageView) {
        // This loadRoundImage maps to loadCornerImage, not to the utility's loadRoundImage, which
        // loadRimageWithDp uses.
        ImageLoaderUtil.getInstance().loadCornerImage(context, url, cornerRadius, imageView);
    }

    @Override
    public void loadRoundImageGame(Context context, String url, int cornerRadius, ImageView imageView) {
        // Maps to loadLargeCornerImage with the same arguments.
        ImageLoaderUtil.getInstance().loadLargeCornerImage(context, url, cornerRadius, imageView);
    }

    @Override
    public void loadRoundImageWithDp(Context context, String url, ImageView imageView, int cornerRadius) {
        // The two loadRoundImageWithDp overloads differ: without a drawable this one calls
        // loadRoundImageWithListener, while the one below calls loadImageWithListener.
        ImageLoaderUtil.getInstance().loadRoundImageWithListener(context, url, imageView, cornerRadius);
    }

    @Override
    public void loadRoundImageWithDp(Context context, String url, int cornerRadius, Drawable defDrawable, ImageView imageView) {
        ImageLoaderUtil.getInstance().loadImageWithListener(context, url, cornerRadius, defDrawable, imageView);
    }

    @Override
    public Drawable loadRoundDrawableByResId(Context context, int resId, int cornerRadius, int width, int height) {
        return ImageLoaderUtil.getInstance().loadRoundDrawableByResId(context, resId, cornerRadius, width, height);
    }

    @Override
    public Drawable syncLoadDrawable(Context context, String url, int cornerRadius, int width, int height) {
        // The utility method is named syncLoadBitmap, but its result is returned here as a
        // Drawable.
        return ImageLoaderUtil.getInstance().syncLoadBitmap(context, url, cornerRadius, width, height);
    }

    @Override
    public File syncLoadImageFile(Context context, String url, String fileName) {
        return ImageLoaderUtil.getInstance().syncLoadImageFile(context, url, fileName);
    }
}
