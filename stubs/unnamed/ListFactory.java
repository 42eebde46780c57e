/*
 * kotlin.collections.CollectionsKt under another R8 name: a thin subclass of ListUtils with the
 * listOf forms the files call.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListFactory extends ListUtils {
    private ListFactory() {
    }

    public static List ofArray(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static List ofSingle(Object element) {
        return CollectionsKt.listOf(element);
    }
}
