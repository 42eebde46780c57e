/*
 * kotlin.collections.CollectionsKt under another R8 name: a thin subclass of ListUtils.
 */
package unnamed;

public final class CollectionSizes extends ListUtils {
    private CollectionSizes() {
    }
}
