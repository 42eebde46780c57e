/*
 * Stand-in for Flutter's PlatformViewWrapper (the Flutter embedding isn't served): the frame around a
 * platform view whose focus the engine tracks.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public class FocusTrackingFrame extends FrameLayout {
    public FocusTrackingFrame(Context context) {
        super(context);
    }
}
