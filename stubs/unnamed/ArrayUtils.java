/*
 * kotlin's CollectionsKt/ArraysKt helpers under an R8 name: a thin subclass of ListUtils, plus
 * ArraysKt.joinToString over a byte array.
 */
package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

public final class ArrayUtils extends ListUtils {
    private ArrayUtils() {
    }

    /**
     * joinToString as kotlin's defaults call it: bit 1 of mask leaves the prefix and bit 2 the postfix
     * at "", bits 3 and 4 leave the limit (-1) and the truncation ("...") as they are.
     */
    public static String joinToString(byte[] array, String separator, Function1 transform, int mask) {
        return ArraysKt.joinToString(array, separator, "", "", -1, "...", transform);
    }

    /** buildList { }: a new builder. */
    public static StringList newList() {
        return new StringList();
    }

    /** buildList { }: the builder's content as the finished, read-only list. */
    public static java.util.List build(StringList builder) {
        return java.util.Collections.unmodifiableList(new java.util.ArrayList(builder));
    }
}
