/*
 * Facade for kotlin-stdlib's CharsKt, as the files call it.
 */
package unnamed;

import kotlin.text.CharsKt;

public final class CharUtils {
    private CharUtils() {
    }

    /** The radix, if it is one Character.forDigit knows (2..36). */
    public static int checkRadix(int radix) {
        return CharsKt.checkRadix(radix);
    }

    /** CharsKt.isWhitespace. */
    public static boolean isWhitespace(char c) {
        return CharsKt.isWhitespace(c);
    }
}
