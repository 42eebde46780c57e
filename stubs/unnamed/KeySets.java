/*
 * kotlin.collections.SetsKt (setOf) beside ArraysKt under another R8 name: a thin subclass of ByteArrayFormatter.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class KeySets extends ByteArrayFormatter {
    private KeySets() {
    }

    public static Set singleton(Object element) {
        return SetsKt.setOf(element);
    }
}
