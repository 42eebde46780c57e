/*
 * kotlin.concurrent.thread(start = true, isDaemon = true, name = …, block) as the launcher calls it
 * (`defaults` is the default-argument mask): starts the body on a new daemon thread.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public abstract class TaskRunner {
    public static TaskHandle start(String name, Function0 body, int defaults) {
        TaskHandle thread = new TaskHandle(name, body);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }
}
