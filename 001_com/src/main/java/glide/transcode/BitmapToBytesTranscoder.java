/*
 * Encodes a bitmap resource into a byte array resource with a fixed compression format and
 * quality, which default to JPEG at 100.
 */
package glide.transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.bytes.BytesResource;

import java.io.ByteArrayOutputStream;

public class BitmapToBytesTranscoder implements Transcoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    public final int quality;

    public BitmapToBytesTranscoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapToBytesTranscoder(
            @NonNull Bitmap.CompressFormat format, int quality) {
        this.format = format;
        // The quality is passed unchanged to Bitmap.compress, which expects a value from 0 to 100.
        this.quality = quality;
    }

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Bitmap> toTranscode,
                                       @NonNull Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap bitmap = toTranscode.get();
        bitmap.compress(format, quality, os);
        // The input resource is recycled right after compressing, so callers must not use it
        // afterwards. The bytes live only in the returned resource.
        toTranscode.recycle();
        return new BytesResource(os.toByteArray());
    }
}
