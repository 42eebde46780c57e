/*
 * Stand-in for AndroidX lifecycle-runtime's LifecycleRegistry (not served): the state a lifecycle is
 * in, moved by the events handed to it.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public final class LifecycleRegistry {
    public Lifecycle.State state = Lifecycle.State.INITIALIZED;

    public void handleLifecycleEvent(Lifecycle.Event event) {
        state = event.getTargetState();
    }
}
