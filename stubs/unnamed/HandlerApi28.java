/*
 * Stand-in for AndroidX's API-28 Handler outline class (AndroidX isn't served).
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerApi28 {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
