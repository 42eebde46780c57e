/*
 * Stand-in for the library holder of the coroutine scope its work is launched in
 * (DispatchLambda kind 14).
 */
package unnamed;

public final class ScopeHolder {
    public final CoroutineScope dispatcher;

    public ScopeHolder(CoroutineScope dispatcher) {
        this.dispatcher = dispatcher;
    }
}
