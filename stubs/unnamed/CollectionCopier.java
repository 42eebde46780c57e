/*
 * Facade for kotlin-stdlib's collection-size helpers.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

public abstract class CollectionCopier {
    /** collectionSizeOrDefault(iterable, 10): the size of a collection, else 10. */
    public static int sizeOrDefault(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }

    /** collectionSizeOrDefault(iterable, 10), as the dispatch bodies call it. */
    public static int capacityFor(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }

    /** collectionSizeOrDefault(iterable, 10), as SwitchRunnable2 calls it. */
    public static int sizeHint(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }

    /** collectionSizeOrDefault(iterable, 10) under another name. */
    public static int capacityOf(Iterable iterable) {
        return sizeOrDefault(iterable);
    }

    /** collectionSizeOrDefault(iterable, 10), as SkillDraftHandler calls it. */
    public static int sizeOf(Iterable iterable) {
        return sizeOrDefault(iterable);
    }

    /** sizeHint under the name other outlines carry: a collection's size, else 10. */
    public static int copyOf(Iterable iterable) {
        return sizeHint(iterable);
    }
}
