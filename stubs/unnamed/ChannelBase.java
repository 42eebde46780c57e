/*
 * kotlinx-coroutines' JobSupport under another R8 name, as CompletableDeferred builds on it: a thin
 * subclass of JobCore. getData is the completed value (getCompleted).
 */
package unnamed;

public class ChannelBase extends JobCore {
    public ChannelBase(boolean active) {
        super(active);
    }

    public final Object getData() {
        return getCompleted();
    }
}
