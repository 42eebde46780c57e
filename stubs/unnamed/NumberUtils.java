/*
 * kotlin.text.StringsKt's toIntOrNull under an R8 name, in the two forms the files call.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class NumberUtils {
    private NumberUtils() {
    }

    public static Integer parseIntRadix(int radix, String text) {
        return StringsKt.toIntOrNull(text, radix);
    }

    public static Integer normalize(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
