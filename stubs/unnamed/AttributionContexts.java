/*
 * Stand-in for the AndroidX API-30 outline class (AndroidX isn't served): a context's attribution tag.
 */
package unnamed;

import android.content.Context;

public abstract class AttributionContexts {
    public static String getAttributionTag(Context context) {
        return context.getAttributionTag();
    }

    public static Context createAttributionContext(Context context, String attributionTag) {
        return context.createAttributionContext(attributionTag);
    }
}
