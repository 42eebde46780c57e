/*
 * Stand-in for androidx.core's NotificationCompat.Builder.limitCharSequenceLength (AndroidX core isn't
 * served): notification texts are cut at 5120 characters.
 */
package unnamed;

public abstract class TextFormatter {
    public static CharSequence format(CharSequence text) {
        if (text != null && text.length() > 5120) {
            return text.subSequence(0, 5120);
        }
        return text;
    }
}
