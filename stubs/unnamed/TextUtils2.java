/*
 * Stand-in for kotlin.text.StringsKt under an R8 name; each helper hands on to the real one.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class TextUtils2 {
    private TextUtils2() {
    }

    public static boolean isBlank(CharSequence value) {
        return StringsKt.isBlank(value);
    }
}
