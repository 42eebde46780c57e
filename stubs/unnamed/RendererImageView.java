/*
 * Stand-in for Flutter's FlutterImageView (the Flutter embedding isn't served): a view that shows the
 * engine's frames from an ImageReader.
 */
package unnamed;

import android.content.Context;
import android.media.ImageReader;
import android.view.View;

public class RendererImageView extends View {
    public final ImageReader imageReader;

    public RendererImageView(Context context, ImageReader imageReader) {
        super(context);
        this.imageReader = imageReader;
    }

    /** Stops showing the engine's frames: the view turns transparent until it is attached again. */
    public void detachFromRenderer() {
        setAlpha(0f);
        invalidate();
    }
}
