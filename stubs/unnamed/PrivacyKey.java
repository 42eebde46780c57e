/*
 * kotlin's empty map (kotlin.collections.EmptyMap, what emptyMap() gives) under the R8 names its
 * callers read it by.
 */
package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class PrivacyKey {
    public static final Map INSTANCE = MapsKt.emptyMap();
    public static final Map EMPTY_PARAMS = INSTANCE;
    /** The engine's default extra environment: none. */
    public static final Map defaultKey = INSTANCE;

    private PrivacyKey() {
    }
}
