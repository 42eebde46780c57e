/*
 * Stand-in for kotlinx-coroutines' DefaultScheduler: DEFAULT holds the scheduler shared by the default
 * and IO dispatchers.
 */
package unnamed;

public final class DispatchOptions {
    public static final DispatchOptions DEFAULT = new DispatchOptions();

    public final WorkScheduler scheduler = new WorkScheduler();

    private DispatchOptions() {
    }
}
