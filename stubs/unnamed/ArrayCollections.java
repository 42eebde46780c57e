/*
 * kotlin.collections.ArraysKt under another R8 name: a thin subclass of ByteArrayFormatter.
 */
package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class ArrayCollections extends ByteArrayFormatter {
    private ArrayCollections() {
    }

    /** asList. */
    public static List fromArray(Object[] array) {
        return ArraysKt.asList(array);
    }
}
