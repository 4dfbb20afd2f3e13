package org.welnovel.ui.moment;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** An animated GIF read frame by frame, each frame as it shows: drawn over what its frames before leave. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifDecoderTest {

    private static final int RED = 0, GREEN = 1, BLUE = 2, CLEAR = 3;

    /**
     * A 2x1 GIF of the colours red, green, blue and black (index 3, transparent in the frames that say so), with a
     * frame per row of pixels, each after its graphic control block with its disposal.
     */
    private static byte[] gif(int[] disposals, int[][] frames) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("GIF89a".getBytes());
        // 2x1 screen, a global table of 4 colours
        out.writeBytes(new byte[]{2, 0, 1, 0, (byte) 0xf1, 0, 0});
        out.writeBytes(new byte[]{(byte) 0xff, 0, 0, 0, (byte) 0xff, 0, 0, 0, (byte) 0xff, 0, 0, 0});
        for (int f = 0; f < frames.length; f++) {
            boolean transparent = f > 0;
            out.writeBytes(new byte[]{0x21, (byte) 0xf9, 4, (byte) ((disposals[f] << 2) | (transparent ? 1 : 0)), 10, 0,
                    CLEAR, 0});
            out.writeBytes(new byte[]{0x2c, 0, 0, 0, 0, 2, 0, 1, 0, 0});
            // LZW of code size 2: a clear code (4) before the pixels, then the end code (5), in 3 bits each
            int[] codes = new int[frames[f].length + 2];
            codes[0] = 4;
            for (int p = 0; p < frames[f].length; p++) {
                codes[p + 1] = frames[f][p];
            }
            codes[codes.length - 1] = 5;
            int bits = 0, count = 0;
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            for (int code : codes) {
                bits |= code << count;
                count += 3;
                while (count >= 8) {
                    packed.write(bits & 0xff);
                    bits >>= 8;
                    count -= 8;
                }
            }
            if (count > 0) {
                packed.write(bits & 0xff);
            }
            out.write(2);
            out.write(packed.size());
            out.writeBytes(packed.toByteArray());
            out.write(0);
        }
        out.write(0x3b);
        return out.toByteArray();
    }

    @Test
    public void aFrameAfterOneThatRestoresToPreviousIsDrawnOverTheFrameBeforeIt() throws Exception {
        // red, red; then green over the left, put away after it shows (restore to previous); then blue over the right
        byte[] data = gif(new int[]{1, 3, 1}, new int[][]{{RED, RED}, {GREEN, CLEAR}, {CLEAR, BLUE}});
        GifDecoder decoder = new GifDecoder();
        assertEquals(GifDecoder.STATUS_OK, decoder.read(new ByteArrayInputStream(data)));
        assertEquals(3, decoder.getFrameCount());
        assertEquals(0xff00ff00, decoder.getFrame(1).getPixel(0, 0));
        // the green is gone: the last frame shows over the first, red then blue
        assertEquals(0xffff0000, decoder.getFrame(2).getPixel(0, 0));
        assertEquals(0xff0000ff, decoder.getFrame(2).getPixel(1, 0));
    }
}
