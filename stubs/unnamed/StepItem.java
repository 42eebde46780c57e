/*
 * Stands for a message type of the library StepsMessage comes from, which is not in the tree;
 * StepsMessage names it only as the class of a repeated field.
 */
package unnamed;

public final class StepItem {
}
