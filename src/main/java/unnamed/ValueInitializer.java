/*
 * Makes the launcher shortcuts' token: a random value, new in each process, that only the app's own
 * shortcut intents carry.
 */
package unnamed;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

public final class ValueInitializer implements Function0 {
    public final int kind;

    public ValueInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return UUID.randomUUID().toString();
    }
}
