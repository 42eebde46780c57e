/*
 * kotlin.text.StringsKt under another R8 name: a thin subclass of LineSplitter.
 */
package unnamed;

public final class StringSearch extends LineSplitter {
    private StringSearch() {
    }
}
