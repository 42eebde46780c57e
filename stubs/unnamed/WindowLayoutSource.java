/*
 * Stand-in for androidx.window's WindowBackend interface (AndroidX window isn't served): where
 * consumers register for the window layout of an activity.
 */
package unnamed;

import android.content.Context;

public interface WindowLayoutSource {
    void addListener(Context context, LayoutExecutor executor, LayoutConsumer listener);

    void removeListener(LayoutConsumer listener);
}
