/*
 * kotlin.text.StringsKt number parsing under another R8 name: a thin subclass of StringNumbers.
 */
package unnamed;

public final class Numbers extends StringNumbers {
    private Numbers() {
    }

    public static Integer parseIntOrNull(int radix, String value) {
        return toIntOrNull(radix, value);
    }
}
