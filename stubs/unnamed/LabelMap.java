/*
 * Stands for a message type of the library LabelThresholdMessage comes from, which is not in the tree;
 * LabelThresholdMessage names it only as a field's type.
 */
package unnamed;

public final class LabelMap {
}
