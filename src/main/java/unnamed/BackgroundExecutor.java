/*
 * Runs a task on a new background thread of the given name.
 */
package unnamed;

public final class BackgroundExecutor {
    private BackgroundExecutor() {
    }

    public static void execute(String name, Runnable task, int kind) {
        new Thread(task, name).start();
    }
}
