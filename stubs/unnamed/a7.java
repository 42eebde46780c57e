/*
 * kotlin.collections.SetsKt.setOf under another R8 name: a thin subclass of ByteArrayFormatter.
 */
package unnamed;

import java.util.Set;

public final class a7 extends ByteArrayFormatter {
    private a7() {
    }

    public static Set q(Object[] elements) {
        return setOf(elements);
    }
}
