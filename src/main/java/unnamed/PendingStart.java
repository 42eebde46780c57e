/*
 * A self-check start reserved under the coordinator's lock while it gathers a lease and the
 * channel; cancelled is set when a revoke or cancel lands in between.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class PendingStart {
    public Object token;
    public Function0 check;
    public boolean cancelled;
}
