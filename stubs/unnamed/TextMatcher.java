/*
 * Stand-in for the text-type check base of the AndroidX text libraries (not served).
 */
package unnamed;

public abstract class TextMatcher {
    public abstract boolean matchesText(CharSequence text);
}
