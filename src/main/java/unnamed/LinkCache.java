/*
 * The arrival folders of the links plugin's copied files: the lock that guards them, and the folders a
 * copy is still writing into (which eviction leaves alone).
 */
package unnamed;

import java.util.HashSet;

public final class LinkCache {
    public static final LinkCache INSTANCE = new LinkCache();
    public static final HashSet activeDirs = new HashSet();

    private LinkCache() {
    }
}
