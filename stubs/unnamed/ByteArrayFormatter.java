/*
 * Stand-in for kotlin.collections.ArraysKt under its R8 name; each helper hands on to the real one.
 */
package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class ByteArrayFormatter {
    private ByteArrayFormatter() {
    }

    public static List toList(Object[] array) {
        return ArraysKt.toList(array);
    }
}
