/*
 * kotlin.collections.EmptyList under another R8 name: holds the one real empty list.
 */
package unnamed;

import kotlin.collections.EmptyList;

public final class EmptyItems {
    public static final EmptyList INSTANCE = EmptyList.INSTANCE;

    private EmptyItems() {
    }
}
