/*
 * kotlin.collections.ArraysKt under another R8 name: a thin subclass of ByteArrayFormatter.
 */
package unnamed;

public final class ArrayHelpers extends ByteArrayFormatter {
    private ArrayHelpers() {
    }
}
