/*
 * Stand-in for the CameraX size configuration base (CameraX isn't served): the previous size
 * specification and size, and the future of the next.
 */
package unnamed;

import android.util.Size;

public abstract class AbstractSizeConfig {
    public final int previousSpec;
    public final Size previousSize;

    public AbstractSizeConfig(int previousSpec, Size previousSize) {
        this.previousSpec = previousSpec;
        this.previousSize = previousSize;
    }

    public abstract FutureTask2 getFuture();
}
