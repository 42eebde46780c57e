/*
 * kotlin.collections.CollectionsKt under another R8 name (e: listOf): a thin subclass of ListUtils.
 */
package unnamed;

import java.util.List;

public final class fq extends ListUtils {
    private fq() {
    }

    public static List e(Object[] elements) {
        return listOf(elements);
    }

    /** CollectionsKt.throwIndexOverflow: an index past Int.MAX_VALUE. */
    public static void j() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
