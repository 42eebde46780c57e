/*
 * The R8 outline of Context.getString that app files share: a resource string, formatted with the
 * arguments when there are any.
 */
package unnamed;

import android.content.Context;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String getString(Context context, int resId, Object[] formatArgs) {
        return context.getString(resId, formatArgs);
    }
}
