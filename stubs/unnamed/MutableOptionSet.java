/*
 * Stand-in for CameraX's MutableOptionsBundle (CameraX isn't served): options by key, in the order they
 * were inserted.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class MutableOptionSet implements OptionSet {
    public final LinkedHashMap<Object, Object> options = new LinkedHashMap<>();

    public static MutableOptionSet create() {
        return new MutableOptionSet();
    }

    public void insertOption(Object key, Object value) {
        options.put(key, value);
    }
}
