/*
 * Wraps a bitmap resource as a BitmapDrawable resource bound to the given Resources, using Glide's
 * lazy drawable resource.
 */
package glide.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.Options;

public class BitmapToDrawableTranscoder implements Transcoder<Bitmap, BitmapDrawable> {

    public final Resources resources;

    public BitmapToDrawableTranscoder(@NonNull Resources resources) {
        // A null Resources fails here at construction rather than later at the first transcode.
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Nullable
    @Override
    public Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> toTranscode,
                                               @NonNull Options options) {
        // The incoming resource is wrapped rather than recycled, so its lifetime passes to the
        // returned resource.
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
