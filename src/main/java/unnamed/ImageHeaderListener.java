/*
 * Once ImageDecoder has read an image header, sets sRGB as the target color space and applies the
 * DecoderCompat settings. It then reports the image width and height to the Flutter engine through
 * the decode context's generator handle.
 */
package unnamed;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.util.Size;

import io.flutter.embedding.engine.FlutterJNI;

public final class ImageHeaderListener implements ImageDecoder.OnHeaderDecodedListener {

  public final DecodeContext decodeContext;

  @Override
  public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source src) {
      DecodeContext context = this.decodeContext;

      Size size = info.getSize();
      ColorSpace cs = ColorSpace.get(ColorSpace.Named.SRGB);

      decoder.setTargetColorSpace(cs);
     DecoderCompat.configureDecoder(decoder);

      ImageGenerator generator = (ImageGenerator) context.generator;

         // Without a generator the decoder is still configured, but no size is reported.
         if (generator != null) {
             int width = size.getWidth();
             int height = size.getHeight();

             FlutterJNI.nativeImageHeaderCallback(generator.handle, width, height);
         }
  }

  public ImageHeaderListener(DecodeContext context) {
      this.decodeContext = context;
  }
}
