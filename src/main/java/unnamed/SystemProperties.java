/*
 * Reads Android system properties through the hidden android.os.SystemProperties class.
 */
package unnamed;

import java.lang.reflect.Method;

public final class SystemProperties {
    /** The property's value, or null when it is unset, empty or can't be read. */
    public final String systemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null || value.isEmpty() ? null : value;
        } catch (Throwable e) {
            return null;
        }
    }
}
