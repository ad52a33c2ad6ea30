/*
 * Checks the transcoder on a real GIF: it encodes a tiny image, decodes it with Glide's own
 * decoder and expects the transcoded bytes to equal the encoded file exactly.
 */
package com.bumptech.glide.load.resource.transcode;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class GifDrawableBytesTranscoderTest {

    @Test
    public void transcodeGivesBackTheGifBytes() throws Exception {
        // A 4×4 one-bit image with one white pixel at (1, 2), which ImageIO's GIF writer then
        // encodes.
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_BYTE_BINARY);
        image.setRGB(1, 2, 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "gif", out);
        byte[] gif = out.toByteArray();

        Context context = RuntimeEnvironment.getApplication();
        Glide glide = Glide.get(context);
        // Decoding at the image's own 4×4 size with the registry's header parsers and Glide's
        // pools yields a GifDrawable built over the wrapped bytes.
        Resource<GifDrawable> drawable = new ByteBufferGifDecoder(context, glide.getRegistry().getImageHeaderParsers(),
                glide.getBitmapPool(), glide.getArrayPool()).decode(ByteBuffer.wrap(gif), 4, 4, new Options());

        // Byte equality shows nothing was re-encoded or trimmed.
        assertArrayEquals(gif, new GifDrawableBytesTranscoder().transcode(drawable, new Options()).get());
    }
}
