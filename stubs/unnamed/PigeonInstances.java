/*
 * Stand-in for webview_flutter_android's PigeonInstanceManager: the native instances paired with a
 * Dart object, compared by identity.
 */
package unnamed;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class PigeonInstances {
    private final Set<Object> instances = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    public boolean containsInstance(Object instance) {
        return instances.contains(instance);
    }
}
