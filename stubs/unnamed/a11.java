/*
 * kotlin-stdlib helpers under an R8 name: createFailure (c) and an outlined hashCode step over a
 * boolean (b). A thin subclass of ResultUtils.
 */
package unnamed;

public final class a11 extends ResultUtils {
    private a11() {
    }

    public static int b(int hash, int multiplier, boolean value) {
        return hashBoolean(hash, multiplier, value);
    }

    public static Object c(Throwable exception) {
        return createFailure(exception);
    }
}
