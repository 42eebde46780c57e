/*
 * Stand-in for the Flutter engine's ImageDecoder settings (the engine isn't served): decodes into
 * software memory, which the engine reads from.
 */
package unnamed;

import android.graphics.ImageDecoder;

public abstract class DecoderCompat {
    public static void configureDecoder(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
