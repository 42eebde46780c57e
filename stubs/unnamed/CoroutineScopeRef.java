/*
 * kotlinx-coroutines' CoroutineScope under an R8 name: a thin subtype of CoroutineScope.
 */
package unnamed;

public interface CoroutineScopeRef extends CoroutineScope {
}
