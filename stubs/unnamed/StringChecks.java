/*
 * kotlin.text.StringsKt under another R8 name: a thin subclass of LineSplitter.
 */
package unnamed;

public final class StringChecks extends LineSplitter {
    private StringChecks() {
    }
}
