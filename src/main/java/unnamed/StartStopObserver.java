/*
 * Mirrors whether a lifecycle is between start and stop into the owner's started flag. ON_START
 * sets the flag and ON_STOP clears it; every other event leaves it as it was.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class StartStopObserver implements LifecycleEventObserver {
    public final StateOwner owner;

    public StartStopObserver(StateOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            this.owner.started = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            this.owner.started = false;
        }
    }
}
