/*
 * What runs after the card finished opening (kind 0) or closing for a drag (kind 1): nothing more
 * is needed then.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CompletionAction implements Function0 {
    public final int kind;

    public CompletionAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
