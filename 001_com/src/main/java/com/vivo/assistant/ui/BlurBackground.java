package com.vivo.assistant.ui;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a picture (a wallpaper or a screen shot) into a background: the source is scaled down,
 * blurred with three box passes of the given radius and returned as a new bitmap. The source is
 * left untouched. Slow for large pictures, so callers run it off the main thread.
 */
public class BlurBackground {
    /** The source is scaled down by this factor first, which also widens the blur. */
    private static final int DOWN_SCALE = 4;

    private Bitmap source;
    private int radius = 10;

    private BlurBackground() {
    }

    /** The context is not needed by the blur itself; it only names the caller. */
    public static BlurBackground with(Context context) {
        return new BlurBackground();
    }

    public BlurBackground source(Bitmap bitmap) {
        this.source = bitmap;
        return this;
    }

    public BlurBackground bitmap(Bitmap bitmap) {
        return source(bitmap);
    }

    public BlurBackground setBitmap(Bitmap bitmap) {
        return source(bitmap);
    }

    public BlurBackground radius(int radius) {
        this.radius = radius;
        return this;
    }

    public BlurBackground setRadius(int radius) {
        return radius(radius);
    }

    /**
     * Returns null without a usable source.
     */
    public Bitmap blur() {
        if (source == null || source.isRecycled() || source.getWidth() == 0 || source.getHeight() == 0) {
            return null;
        }
        int width = Math.max(1, source.getWidth() / DOWN_SCALE);
        int height = Math.max(1, source.getHeight() / DOWN_SCALE);
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        Bitmap result = scaled.copy(Bitmap.Config.ARGB_8888, true);
        if (scaled != source && scaled != result) {
            scaled.recycle();
        }
        int r = Math.max(1, radius / DOWN_SCALE);
        int[] pixels = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Three box passes come close to a gaussian blur.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, r, true);
            boxBlur(buffer, pixels, width, height, r, false);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * One running-sum box pass over rows (horizontal) or columns, from in to out.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = r * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[index(line, clamp(i, length), width, horizontal)];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                green += (p >> 8) & 0xff;
                blue += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, width, horizontal)] = ((a / window) << 24) | ((red / window) << 16) | ((green / window) << 8) | (blue / window);
                int add = in[index(line, clamp(i + r + 1, length), width, horizontal)];
                int remove = in[index(line, clamp(i - r, length), width, horizontal)];
                a += (add >>> 24) - (remove >>> 24);
                red += ((add >> 16) & 0xff) - ((remove >> 16) & 0xff);
                green += ((add >> 8) & 0xff) - ((remove >> 8) & 0xff);
                blue += (add & 0xff) - (remove & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }
}
