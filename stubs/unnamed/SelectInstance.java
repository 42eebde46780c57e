/*
 * Stand-in for kotlinx-coroutines' SelectInstance: the select expression a clause registers with. A
 * clause whose result is already there selects during registration; otherwise it tries to select when
 * its result arrives, and the select disposes the clause's registration when it completes.
 */
package unnamed;

public interface SelectInstance {
    void selectInRegistrationPhase(Object internalResult);

    boolean trySelect(Object clauseObject, Object result);

    void disposeOnCompletion(DisposableHandle handle);
}
