/*
 * Stand-in for kotlin.text.StringsKt under its R8 name; each helper hands on to the real one.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class LineSplitter {
    private LineSplitter() {
    }

    public static boolean isBlankString(String value) {
        return StringsKt.isBlank(value);
    }
}
