/*
 * A holder of a resource that is closed later.
 */
package unnamed;

import java.io.Closeable;

public final class CloseableHolder {
    public final Closeable resource;

    public CloseableHolder(Closeable resource) {
        this.resource = resource;
    }
}
