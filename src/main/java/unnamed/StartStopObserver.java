package unnamed;

public final class StartStopObserver implements LifecycleObserver {
    public final StateOwner owner;

    public StartStopObserver(StateOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_START) {
            this.owner.started = true;
        } else if (event == LifecycleEvent.ON_STOP) {
            this.owner.started = false;
        }
    }
}
