/*
 * Maps a GifDrawable resource to a byte[] resource by reading the buffer the drawable was decoded
 * from; the Options argument is never read.
 */
package com.bumptech.glide.load.resource.transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;

import java.nio.ByteBuffer;

/**
 * Transcodes a GIF into its raw bytes by copying the buffer the GifDrawable holds. The frames are
 * not re-encoded.
 */
public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode,
                                      Options options) {
        GifDrawable gifDrawable = toTranscode.get();
        // The buffer holds the encoded GIF itself, so the resulting array is the file's bytes, not
        // decoded pixels.
        ByteBuffer byteBuffer = gifDrawable.getBuffer();
        return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
