/*
 * Holds two process-wide AtomicBoolean flags, both starting false, and an int constant 0.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Flags {
    public static final int defaultValue = 0;
    public static final AtomicBoolean firstFlag = new AtomicBoolean();
    public static final AtomicBoolean secondFlag = new AtomicBoolean();
}
