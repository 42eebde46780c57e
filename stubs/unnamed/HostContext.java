/*
 * Stands for the library host passed to DispatchRunnable's kind-14 constructor, which drops it.
 */
package unnamed;

public final class HostContext {
}
