/*
 * Facade for kotlin-stdlib's CollectionsKt under an R8 name, as the files call it.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

public final class gq {
    private gq() {
    }

    /** collectionSizeOrDefault(iterable, 10): the size of a collection, else 10. */
    public static int k(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
