/*
 * Stand-in for appcompat's AppCompatTextHelper (appcompat isn't served): whether an asynchronous font
 * is still wanted, the typeface it ended with and the text style.
 */
package unnamed;

import android.graphics.Typeface;

public final class TextFontHelper {
    public boolean enabled;
    public Typeface typeface;
    public int style;
}
