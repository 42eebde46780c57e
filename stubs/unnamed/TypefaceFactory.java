/*
 * Stand-in for appcompat's API-28 outline class (appcompat isn't served).
 */
package unnamed;

import android.graphics.Typeface;

public abstract class TypefaceFactory {
    public static Typeface create(Typeface family, int weight, boolean italic) {
        return Typeface.create(family, weight, italic);
    }
}
