/*
 * Stand-in for kotlinx-coroutines' ThreadContextElement type under an R8 name: a context element that
 * sets thread state while its coroutine runs.
 */
package unnamed;

public interface SlotHandle extends ContextElement {
}
