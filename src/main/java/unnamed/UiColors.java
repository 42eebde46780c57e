/*
 * The system accent colour of the current theme, used for the edge rim and notification tints.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

public abstract class UiColors {
    public static int accentColor(Context context) {
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        try {
            return attributes.getColor(0, 0xFF3559E0);
        } finally {
            attributes.recycle();
        }
    }
}
