/*
 * Adds a single constant, DEFAULT_VALUE, assigned zero in the static initializer.
 */
package unnamed;

public class DefaultValues extends CameraFeature {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
