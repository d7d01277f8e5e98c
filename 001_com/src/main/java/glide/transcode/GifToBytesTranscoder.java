/*
 * Returns the encoded GIF data held by a GifDrawable as a byte resource, read out of its
 * ByteBuffer without re-encoding any frame.
 */
package glide.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.bytes.BytesResource;

import java.nio.ByteBuffer;

public class GifToBytesTranscoder implements Transcoder<GifDrawable, byte[]> {
    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode,
                                       @NonNull Options options) {
        GifDrawable bitmap = toTranscode.get();
        // getBuffer yields the GIF's source data, so the output is the encoded file rather than a
        // rendered frame. The input resource is not recycled here.
        ByteBuffer byteBuffer = bitmap.getBuffer();
        byte[] byteArray = ByteBufferUtil.toBytes(byteBuffer);
        return new BytesResource(byteArray);
    }
}
