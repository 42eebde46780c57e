/*
 * kotlin-stdlib's thread(name = ..., block = ...) as the files call it (the mask says which arguments
 * were given): runs the block on a new, started thread of that name.
 */
package unnamed;

import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;

public final class BackgroundExecutor {
    private BackgroundExecutor() {
    }

    public static Thread execute(String name, Function0 block, int mask) {
        return ThreadsKt.thread(true, false, null, name, -1, block);
    }
}
