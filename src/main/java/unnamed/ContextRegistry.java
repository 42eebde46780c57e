/*
 * App-wide registry of the pet's background work: the executor its file jobs run on (made on first
 * use).
 */
package unnamed;

import java.util.concurrent.Executors;

public final class ContextRegistry {
    public static final ContextHolder executor = new ContextHolder(() -> Executors.newSingleThreadExecutor(r -> new Thread(r, "dsh-pet-io")));
    public static final ContextHolder instance = new ContextHolder(ContextRegistry::new);

    private ContextRegistry() {
    }
}
