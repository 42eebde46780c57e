/*
 * Resolves a theme attribute with references followed, and returns the attribute id itself, not
 * the resolved resource id, when it maps to a nonzero resource; otherwise it returns the fallback.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

public abstract class ThemeAttrs {
    public static int resolveAttributeOrDefault(Context context, int attrId, int defaultAttrId) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attrId, typedValue, true);
        return typedValue.resourceId != 0 ? attrId : defaultAttrId;
    }
}
