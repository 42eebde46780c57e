/*
 * kotlin.collections.SetsKt (setOf) beside ArraysKt under another R8 name: a thin subclass of ByteArrayFormatter.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class SetFactory extends ByteArrayFormatter {
    private SetFactory() {
    }

    public static Set of(Object element) {
        return SetsKt.setOf(element);
    }
}
