/*
 * The item an ItemCallback is handed (DispatchingCallable kind 0).
 */
package unnamed;

public final class CallbackItem {
}
