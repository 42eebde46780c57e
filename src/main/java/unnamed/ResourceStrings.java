/*
 * Reads string resources by id, as the R8-outlined Context.getString calls did.
 */
package unnamed;

import android.content.Context;

/**
 * Static helpers that resolve a string resource id through the given Context, either plain or
 * filled in with format arguments.
 */
public abstract class ResourceStrings {
    public static String get(Context context, int id) {
        return context.getString(id);
    }

    public static String get(Context context, int id, Object[] args) {
        return context.getString(id, args);
    }

    /**
     * The varargs form and the array form both pass args to getString as format arguments.
     */
    public static String format(Context context, int id, Object... args) {
        return context.getString(id, args);
    }

    public static String getString(Context context, int id) {
        return context.getString(id);
    }
}
