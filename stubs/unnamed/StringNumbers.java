/*
 * kotlin.text.StringsKt number parsing under an R8 name. Numbers is the same facade under another
 * name: a thin subclass.
 */
package unnamed;

import kotlin.text.StringsKt;

public class StringNumbers {
    protected StringNumbers() {
    }

    public static Integer toIntOrNull(int radix, String value) {
        return StringsKt.toIntOrNull(value, radix);
    }
}
