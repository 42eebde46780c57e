/*
 * How packaged xz assets are decoded: MODE 2 uses two readers in parallel (StreamOpener).
 */
package unnamed;

public abstract class StreamDefaults {
    public static final int MODE = 2;
}
