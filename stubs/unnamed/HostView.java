/*
 * Stand-in for Flutter's FlutterView (the Flutter embedding isn't served): the view the engine renders
 * into, through its current render surface and, while one is in use, an image view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class HostView extends FrameLayout {
    public View renderSurface;
    public RendererImageView imageView;

    public HostView(Context context) {
        super(context);
    }
}
