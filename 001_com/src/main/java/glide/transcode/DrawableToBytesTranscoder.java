/*
 * Turns a drawable resource into bytes by checking its runtime type and handing the work to one of
 * two injected transcoders. On the bitmap path, the drawable's bitmap is rewrapped in a new
 * resource tied to the pool, so the bitmap transcoder receives a Resource of Bitmap. On the GIF
 * path, the original resource is reused under a cast.
 */
package glide.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;

/**
 * 按 Drawable 的实际类型交给位图或 GIF 转码器，其他类型返回 null
 */
public final class DrawableToBytesTranscoder implements
        Transcoder<Drawable, byte[]> {
    /**
     * Used only to build the bitmap wrapper in transcode, so that wrapper's recycling goes through
     * this pool.
     */
    public final BitmapPool bitmapPool;
    public final Transcoder<Bitmap, byte[]> bitmapTranscoder;
    public final Transcoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableToBytesTranscoder(
            @NonNull BitmapPool bitmapPool,
            @NonNull Transcoder<Bitmap, byte[]> bitmapTranscoder,
            @NonNull Transcoder<GifDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Nullable
    @Override
    public Resource<byte[]> transcode(
            @NonNull Resource<Drawable> drawable,
            @NonNull Options options) {
        Drawable toTranscode = drawable.get();
        if (toTranscode instanceof BitmapDrawable) {
            // The bitmap transcoder receives this new wrapper, not the incoming drawable resource.
            Resource<Bitmap> bitmapResource = BitmapResource.obtain(
                    ((BitmapDrawable) toTranscode).getBitmap(), bitmapPool);
            return bitmapTranscoder.transcode(bitmapResource, options);
        } else if (toTranscode instanceof GifDrawable) {
            // The instanceof check just above is what makes the unchecked cast in castGif hold.
            return gifTranscoder.transcode(castGif(drawable), options);
        } else {
            return null;
        }
    }

    /**
     * Reinterprets the generic type through a raw type without any conversion, so the result is
     * only correct when the wrapped drawable really is a GifDrawable.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @NonNull
    public static Resource<GifDrawable> castGif(@NonNull Resource<Drawable> toCast) {
        return (Resource<GifDrawable>) (Resource) toCast;
    }
}
