/*
 * Stand-in for the view model a fragment asks its provider for (ModuleInvoker kind 1 names its class).
 */
package unnamed;

public final class FragmentViewModel {
}
