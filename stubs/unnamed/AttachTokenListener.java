/*
 * Stand-in for androidx.window's SidecarCompat.FirstAttachAdapter (AndroidX window isn't served): once
 * the activity's decor view is attached, registers the window token it then has, and stops listening.
 */
package unnamed;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;

public final class AttachTokenListener implements View.OnAttachStateChangeListener {
    public final ExtensionWindowBackend backend;
    public final Activity activity;

    public AttachTokenListener(ExtensionWindowBackend backend, Activity activity) {
        this.backend = backend;
        this.activity = activity;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        IBinder windowToken = activity.getWindow().getAttributes().token;
        if (windowToken != null) {
            backend.addWindowToken(windowToken, activity);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
