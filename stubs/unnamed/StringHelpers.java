/*
 * kotlin.text.StringsKt under another R8 name: a thin subclass of LineSplitter.
 */
package unnamed;

public final class StringHelpers extends LineSplitter {
    private StringHelpers() {
    }
}
