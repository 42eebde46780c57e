/*
 * Holds one shared DefaultValues instance, created when the class initialises.
 */
package unnamed;

public abstract class ConstantsHolder {
    public static final DefaultValues defaultInstance = new DefaultValues();
}
