/*
 * The record each screen's driver last saw, by screen; locked on the map while read or changed.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class SeenCache {
    public final LinkedHashMap value = new LinkedHashMap();
}
