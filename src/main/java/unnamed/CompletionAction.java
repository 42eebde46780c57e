/*
 * What runs after the card finished opening (kind 0) or closing for a drag (kind 1): nothing more
 * is needed then.
 */
package unnamed;

import kotlin.Unit;

public final class CompletionAction implements se0 {
    public final int kind;

    public CompletionAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
