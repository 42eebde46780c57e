/*
 * One-winner claim on a tool result: the first CompletionToken set into slot owns it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class OwnershipSlot {
    public final AtomicReference slot = new AtomicReference();
}
