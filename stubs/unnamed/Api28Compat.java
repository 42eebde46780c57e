/*
 * Stand-in for androidx.core's IconCompat API-28 outline class (AndroidX core isn't served).
 */
package unnamed;

import android.graphics.drawable.Icon;

public abstract class Api28Compat {
    public static int getIconType(Object icon) {
        return ((Icon) icon).getType();
    }
}
