/*
 * SDK service contract for loading images into ImageViews from paths or bytes, in plain, rounded,
 * circle and GIF forms with placeholder or error images. It also loads synchronously, returning a
 * Drawable or File, and clears caches. The int placeholder and error arguments sit beside Drawable
 * ones in other overloads.
 */
package com.vivo.assistant.baseapp.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;

public interface  IImageLoader extends ISDKService {
    void loadImage(Context context, String imagePath, int placeholder, int error, ImageView imageView);
    void loadImage(Context context, String imagePath, int placeholder, ImageView imageView);
    /**
     * Takes a Drawable and an explicit target width and height instead of resource ids.
     */
    void loadImage(Context context, String imagePath, ImageView imageView, Drawable drawable, int ivWidth, int ivHeight);
    void loadRoundImage(Context context,String imagePath,int roundSize,ImageView imageView);
    void loadCircleImage(Context context, String imagePath, int placeholder, ImageView imageView);
    /**
     * Returns a Drawable instead of filling an ImageView, with corner, width and height given by
     * the caller.
     */
    Drawable syncLoadDrawable(Context context, String imagePath, int corner, int width, int height);
    void loadGifImage(Context context, String imagePath, int placeholder, ImageView imageView);
    /**
     * Takes the raw image bytes instead of a path.
     */
    void loadImageByBytes(Context context, byte[] bytes, int placeholder, ImageView imageView);
    void loadRoundImageGame(Context context, String imagePath, int roundSize, ImageView imageView);
    void loadRoundImageWithDp(Context context, String imagePath, int roundSize, Drawable error, ImageView imageView);
    void loadRoundImageWithDp(Context context, String imagePath, ImageView imageView, int corner);
    void loadRimageWithDp(Context context, String imagePath, ImageView imageView, int placeHolder, int corner);
    /**
     * Builds a rounded Drawable from a resource id instead of a path.
     */
    Drawable loadRoundDrawableByResId(Context context, int resId, int corner, int width, int height);

    /**
     * Clears only the disk cache. clearImageAllCache covers every cache.
     */
    void clearImageDiskCache(Context context);
    void clearImageAllCache(Context context);
    /**
     * Returns a File for the path, looked up together with a signature string.
     */
    File syncLoadImageFile(Context context, String signature, String imagePath);
}
