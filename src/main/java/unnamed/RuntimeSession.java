/*
 * One run of the engine, from ready to exit (DshController.currentSession): work that other parts
 * queue against the engine's data (`file`, the engine's data directory) checks at the end that its
 * session is still the current one.
 */
package unnamed;

import java.io.File;

public final class RuntimeSession {
    public final File file;
    public final int generation;

    public RuntimeSession(File file, int generation) {
        this.file = file;
        this.generation = generation;
    }
}
