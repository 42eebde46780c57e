/*
 * Stand-in for androidx.arch.core's TaskExecutor base (AndroidX arch-core isn't served).
 */
package unnamed;

public abstract class TaskExecutorBase {
}
