/*
 * Stand-in: the firebase-encoders field descriptor helper under its R8 name; n and s are
 * CodecRegistry2's withProperty and build.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class n82 extends CodecRegistry2 {
    public static HashMap<Class<?>, Object> n(Class<?> type, Object property) {
        return withProperty(type, property);
    }

    public static Map<Class<?>, Object> s(Object properties) {
        return build(properties);
    }
}
