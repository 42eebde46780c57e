/*
 * Static null guards: checkProvidesNotNull reports a null provider result through
 * ErrorLogger.failNull, and checkNotNull throws NullPointerException or else returns its argument.
 */
package unnamed;

public abstract class NullChecks {
    public static void checkProvidesNotNull(Object obj) {
        if (obj != null) {
            return;
        }
        ErrorLogger.failNull("Cannot return null from a non-@Nullable @Provides method");
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
