/*
 * Stands for a pair from Flutter's platform-views support: a view and the runnable posted to it.
 */
package unnamed;

import android.view.View;

public final class DelayedPost {
    public final View view;
    public final io.flutter.plugin.platform.a runnable;

    public DelayedPost(View view, io.flutter.plugin.platform.a runnable) {
        this.view = view;
        this.runnable = runnable;
    }
}
