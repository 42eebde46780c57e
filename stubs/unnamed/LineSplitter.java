/*
 * Stand-in for kotlin.text.StringsKt under its R8 name; each helper hands on to the real one.
 */
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

public class LineSplitter {
    /** StringUtils, StringTrim, StringPrefixes and StringSearch are the same facade under other names: thin subclasses. */
    protected LineSplitter() {
    }

    public static boolean isBlankString(String value) {
        return StringsKt.isBlank(value);
    }

    public static boolean isBlank(CharSequence value) {
        return StringsKt.isBlank(value);
    }

    public static CharSequence trim(CharSequence value) {
        return StringsKt.trim(value);
    }

    /** trim(char): drops the character from both ends. */
    public static String trim(String value, char c) {
        return StringsKt.trim(value, new char[] {c});
    }

    public static String take(int count, String value) {
        return StringsKt.take(value, count);
    }

    public static String takeChars(int count, String value) {
        return StringsKt.take(value, count);
    }

    public static String truncate(int count, String value) {
        return StringsKt.take(value, count);
    }

    public static String format(int count, String value) {
        return StringsKt.take(value, count);
    }

    public static String removePrefix(String value, String prefix) {
        return StringsKt.removePrefix(value, prefix);
    }

    public static boolean contains(CharSequence value, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(value, other, ignoreCase);
    }

    /** contains(char). */
    public static boolean contains(CharSequence value, char c) {
        return StringsKt.contains(value, c, false);
    }

    public static String substringBefore(String value, char delimiter) {
        return StringsKt.substringBefore(value, delimiter, value);
    }

    public static String substringAfter(String value, char delimiter) {
        return StringsKt.substringAfter(value, delimiter, value);
    }

    public static String substringAfter(String value, char delimiter, String missing) {
        return StringsKt.substringAfter(value, delimiter, missing);
    }

    public static String substringAfterLast(String value, char delimiter, String missing) {
        return StringsKt.substringAfterLast(value, delimiter, missing);
    }

    public static String substringAfterLast(String value, String delimiter, String missing) {
        return StringsKt.substringAfterLast(value, delimiter, missing);
    }

    public static String afterLast(String value, char delimiter, String missing) {
        return StringsKt.substringAfterLast(value, delimiter, missing);
    }

    public static int lastIndexOf(CharSequence value, char c) {
        return StringsKt.lastIndexOf(value, c, value.length() - 1, false);
    }

    /** indexOf(char) with kotlin's defaults mask: bit 1 starts at 0. */
    public static int indexOf(CharSequence value, char c, int startIndex, int mask) {
        return StringsKt.indexOf(value, c, (mask & 2) != 0 ? 0 : startIndex, false);
    }

    /** indexOf(String) with kotlin's defaults mask: bit 1 starts at 0, bit 2 matches case. */
    public static int indexOf(CharSequence value, String other, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(value, other, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    /** split on the delimiter characters with kotlin's defaults mask: bit 2 leaves the limit at 0. */
    public static List<String> split(CharSequence value, char[] delimiters, int limit, int mask) {
        return StringsKt.split(value, delimiters, false, (mask & 4) != 0 ? 0 : limit);
    }

    /** A split limit must not be negative. */
    public static void checkLimit(int limit) {
        StringsKt.requireNonNegativeLimit(limit);
    }

    public static boolean startsWith(String value, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(value, prefix, ignoreCase);
    }

    public static boolean endsWith(String value, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(value, suffix, ignoreCase);
    }

    public static String repeat(int count, String value) {
        return StringsKt.repeat(value, count);
    }

    public static String replace(String value, String oldValue, String newValue) {
        return StringsKt.replace(value, oldValue, newValue, false);
    }
}
