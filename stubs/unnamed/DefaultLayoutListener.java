/*
 * Stand-in for the default window-layout listener a LayoutListenerGroup starts with (the AndroidX window
 * libraries aren't served). The app gives it no layout to adapt, so a change needs nothing from it.
 */
package unnamed;

import android.content.Context;

public final class DefaultLayoutListener implements LayoutListener {
    public final Context context;
    public final LayoutConfig config;

    public DefaultLayoutListener(Context context, LayoutConfig config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public void onWindowLayoutChanged(WindowLayoutState state) {
    }
}
