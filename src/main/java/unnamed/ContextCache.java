/*
 * Keeps a weak, per-key cache of application contexts that have been adjusted to the calling
 * context's device id (API 34 and up) and attribution tag (API 30 and up). Every read and write of
 * the shared map happens under LOCK. When an entry's context has been collected, it is rebuilt on
 * the next call.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;

public abstract class ContextCache {
    public static final Object LOCK = new Object();
    /**
     * Holds string keys mapped to WeakReference values that wrap a Context. It is only read or
     * changed while LOCK is held.
     */
    public static final HashMap contexts = new HashMap<>();

    // Returns the application context adjusted to the caller's device id and attribution tag,
    // cached weakly per key.
    public static Context getCachedContext(Context context) {
        Context applicationContext = context.getApplicationContext();
        int hashCode = context.getApplicationContext().hashCode();
        int sdk = Build.VERSION.SDK_INT;
        // Below API 34 the device id is 0, and below API 30 the tag is null. Older devices
        // therefore still produce a key and get the plain application context.
        int deviceId = sdk >= 34 ? DeviceContexts.getDeviceId(context) : 0;
        Context cached = null;
        String attributionTag = sdk >= 30 ? AttributionContexts.getAttributionTag(context) : null;
        // The hash code, device id and attribution tag are passed to String.format to build the
        // lookup key.
        String key = String.format("", Integer.valueOf(hashCode), Integer.valueOf(deviceId), attributionTag);
        synchronized (LOCK) {
            HashMap cache = contexts;
            Reference reference = (WeakReference) cache.get(key);
            if (reference != null) {
                Context referent = (Context) reference.get();
                // If the referent has been cleared, the stale entry is removed and a new context
                // is built below under the same key.
                if (referent != null) {
                    cached = referent;
                } else {
                    cache.remove(key);
                }
            }
            if (cached == null) {
                if (sdk >= 34) {
                    applicationContext = DeviceContexts.createDeviceContext(applicationContext, DeviceContexts.getDeviceId(context));
                }
                if (sdk >= 30) {
                    String tag = AttributionContexts.getAttributionTag(context);
                    // The application context is wrapped only when the caller's tag differs from
                    // the tag it already has.
                    if (!Objects.equals(tag, AttributionContexts.getAttributionTag(applicationContext))) {
                        applicationContext = AttributionContexts.createAttributionContext(applicationContext, tag);
                    }
                }
                // The reference is weak so the cache never keeps a context alive on its own.
                cache.put(key, new WeakReference<>(applicationContext));
                return applicationContext;
            }
        }
        return cached;
    }
}
