/*
 * kotlin.text.StringsKt number parsing under another R8 name: a thin subclass of StringNumbers.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class NumberParser extends StringNumbers {
    private NumberParser() {
    }

    public static Long toLongOrNull(String value) {
        return StringsKt.toLongOrNull(value);
    }
}
