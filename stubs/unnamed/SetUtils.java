/*
 * kotlin.collections.CollectionsKt (union) beside ArraysKt under another R8 name: a thin subclass of ByteArrayFormatter.
 */
package unnamed;

import java.util.LinkedHashSet;

import kotlin.collections.CollectionsKt;

public final class SetUtils extends ByteArrayFormatter {
    private SetUtils() {
    }

    /** CollectionsKt.union: a LinkedHashSet of first's elements followed by second's. */
    public static LinkedHashSet union(Iterable first, Iterable second) {
        return (LinkedHashSet) CollectionsKt.union(first, second);
    }
}
