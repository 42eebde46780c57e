/*
 * kotlin.concurrent.thread under an R8 name: starts a daemon thread with the given name that runs
 * block. mask is kotlin's default-argument mask of the call (start, context class loader and
 * priority left at their defaults).
 */
package unnamed;

import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;

public final class ThreadStarter {
    private ThreadStarter() {
    }

    public static Thread start(String name, Function0 block, int mask) {
        return ThreadsKt.thread(true, true, null, name, -1, block);
    }
}
