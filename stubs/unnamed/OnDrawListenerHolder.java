/*
 * Stands for a one-shot OnDrawListener of the Flutter embedding: it is taken off its view's tree
 * observer by DispatchRunnable kind 9.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public abstract class OnDrawListenerHolder implements ViewTreeObserver.OnDrawListener {
    public final View view;

    public OnDrawListenerHolder(View view) {
        this.view = view;
    }
}
