/*
 * kotlin.collections.EmptyList under another R8 name: holds the one real empty list.
 */
package unnamed;

import kotlin.collections.EmptyList;

public final class EmptyReadOnlyList {
    public static final EmptyList EMPTY = EmptyList.INSTANCE;

    private EmptyReadOnlyList() {
    }
}
