/*
 * Stand-in for androidx.core's API-28 ContextCompat outline class (AndroidX core isn't served).
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public abstract class IconCompatHelper {
    public static Executor getMainExecutor(Context context) {
        return context.getMainExecutor();
    }
}
