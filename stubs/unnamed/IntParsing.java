/*
 * kotlin.text.StringsKt's toIntOrNull under an R8 name: the number the text holds in the radix,
 * or null.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class IntParsing {
    private IntParsing() {
    }

    public static Integer parseRadix(int radix, String text) {
        return StringsKt.toIntOrNull(text, radix);
    }

    public static Integer parseDecimal(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
