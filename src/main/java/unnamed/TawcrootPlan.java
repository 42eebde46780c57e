/*
 * The link directory a tawcroot launch needs: `dir`, and in it one symbolic link per name in
 * `links`, pointing at the target path given for it.
 */
package unnamed;

import java.util.Map;

public final class TawcrootPlan {
    public final String dir;
    public final Map links;

    public TawcrootPlan(String dir, Map links) {
        this.dir = dir;
        this.links = links;
    }
}
