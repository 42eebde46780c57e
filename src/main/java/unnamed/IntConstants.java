/*
 * Exposes defaultValue, which the static initialiser sets to 0.
 */
package unnamed;

public abstract class IntConstants {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        // reading the field makes sure the registry class is initialised
        SchemaRegistry registry = SchemaRegistry.instance;
    }
}
