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

    /** String.isEmpty() of a nullable String: true for null and "". */
    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    /** StringsKt.take: the first count characters. */
    public static String truncate(int count, String value) {
        return StringsKt.take(value, count);
    }

    /** StringsKt.trim: the text without leading and trailing whitespace. */
    public static CharSequence trim(String value) {
        return StringsKt.trim((CharSequence) value);
    }

    /** StringsKt.substringAfterLast: the part after the last delimiter, or missing when there is none. */
    public static String substringAfterLast(String value, char delimiter, String missing) {
        return StringsKt.substringAfterLast(value, delimiter, missing);
    }

    /** String.trim() (StringsKt.trim, as a String). */
    public static String normalize(String value) {
        return StringsKt.trim((CharSequence) value).toString();
    }

    /** StringsKt.indexOf: the first index of the character, or -1. */
    public static int indexOf(String value, char c) {
        return StringsKt.indexOf(value, c, 0, false);
    }
}
