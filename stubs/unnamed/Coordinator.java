/*
 * Stand-in for the library coordinator whose work DispatchLambda kind 14 relaunches: it holds the
 * scope that work runs in.
 */
package unnamed;

public final class Coordinator {
    public final ScopeHolder scope;

    public Coordinator(ScopeHolder scope) {
        this.scope = scope;
    }
}
