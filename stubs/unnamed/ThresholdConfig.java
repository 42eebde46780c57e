/*
 * Stands for a message type of the library LabelThresholdMessage comes from, which is not in the tree;
 * LabelThresholdMessage asks it only for its default (empty) instance.
 */
package unnamed;

public final class ThresholdConfig {
    private static final ThresholdConfig DEFAULT_INSTANCE = new ThresholdConfig();

    public static ThresholdConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
