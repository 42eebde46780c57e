/*
 * Stand-in for Play services' RemoteCall: the call a task API call executes. BackStackEntry only
 * checks that one was set.
 */
package unnamed;

public interface ExecuteParameter {
}
