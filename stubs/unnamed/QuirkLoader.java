/*
 * Stand-in for CameraX's QuirkSettingsHolder (CameraX isn't served): the process-wide quirk settings,
 * kept as the value of an observable state (a QuirkRegistry, or a StateError).
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class QuirkLoader {
    public static final QuirkLoader INSTANCE = new QuirkLoader();

    public final State state = new State();

    public static final class State {
        public final Object value = new AtomicReference<Object>(new QuirkRegistry(true));
    }
}
