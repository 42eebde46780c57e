/*
 * The reply keys the ask bar understands as conversation candidates.
 */
package unnamed;

import java.util.Set;

public abstract class AskOptions {
    public static final Set supported = ByteArrayFormatter.setOf("current", "fresh");
}
