/*
 * Stand-in for Flutter's FlutterMutatorView (the Flutter embedding isn't served): the frame around a
 * hybrid-composition platform view whose focus the engine tracks.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public class FocusForwardingFrame extends FrameLayout {
    public FocusForwardingFrame(Context context) {
        super(context);
    }
}
