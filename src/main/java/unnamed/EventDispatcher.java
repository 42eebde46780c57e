/*
 * Stream source that copies the extras of incoming plugin events into lastBundle, but only while
 * isActive is set; the stream callback is kept wrapped in sink.
 */
package unnamed;

import android.os.Bundle;

public final class EventDispatcher implements StreamSource {
    public final PluginModule channel;
    public boolean isActive;
    public Bundle lastBundle;
    public final ContextHolder sink;

    public EventDispatcher(PluginModule pluginModule, StreamCallback streamCallback) {
        // getClass acts as a null check, so a null module fails here.
        pluginModule.getClass();
        this.channel = pluginModule;
        this.sink = new ContextHolder(new ModuleInvoker(1, streamCallback));
    }

    /** Keeps the extras of the latest event while the dispatcher is active. */
    public final void dispatch(PluginEvent event) {
        if (this.isActive) {
            this.lastBundle = event.extras;
        }
    }
}
