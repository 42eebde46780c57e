/*
 * kotlin.collections.CollectionsKt (union) beside ArraysKt under another R8 name: a thin subclass of ByteArrayFormatter.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class SetUtils extends ByteArrayFormatter {
    private SetUtils() {
    }

    public static Set union(Iterable first, Iterable second) {
        return CollectionsKt.union(first, second);
    }
}
