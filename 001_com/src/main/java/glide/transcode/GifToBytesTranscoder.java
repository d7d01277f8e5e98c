package glide.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import util.ByteBufferUtil;
import options.LoadOptions;
import bytes.BytesResource;

import java.nio.ByteBuffer;

public class GifToBytesTranscoder implements Transcoder<GifDrawable, byte[]> {
    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode,
                                       @NonNull LoadOptions options) {
        GifDrawable bitmap = toTranscode.get();
        // Copies the drawable's underlying data buffer into bytes rather than re-encoding frames.
        // The source resource is not recycled here.
        ByteBuffer byteBuffer = bitmap.getBuffer();
        byte[] byteArray = ByteBufferUtil.toBytes(byteBuffer);
        return new BytesResource(byteArray);
    }
}
