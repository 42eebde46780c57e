/*
 * kotlin.collections.EmptyList under another R8 name: holds the one real empty list.
 */
package unnamed;

import kotlin.collections.EmptyList;

public final class y30 {
    public static final EmptyList a = EmptyList.INSTANCE;

    private y30() {
    }
}
