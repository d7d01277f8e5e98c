package glide.transcode;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * Turns a decoded resource of type Z into one of type R; Glide's transcoder contract.
 */
public interface Transcoder<Z, R> extends ResourceTranscoder<Z, R> {
}
