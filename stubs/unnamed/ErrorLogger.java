/*
 * The R8 outlines of the throw and message helpers many library and app files share (Kotlin's error()
 * and the null checks of AutoValue and the platform). Each helper throws and never returns, but
 * report, which only logs.
 */
package unnamed;

public abstract class ErrorLogger {
    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /** Kotlin's error(message). */
    public static void log(String message) {
        throw new IllegalStateException(message);
    }

    /** AutoValue's null check of a required property. */
    public static void reportError(String message) {
        throw new NullPointerException(message);
    }

    /** Dagger's null check of what a @Provides method returned. */
    public static void failNull(String message) {
        throw new NullPointerException(message);
    }

    /** Kotlin's error(message), as the runtime files call it. */
    public static void logError(String message) {
        throw new IllegalStateException(message);
    }

    /** The failed Result of kotlin's runCatching, whose value the callers drop. */
    public static Object logError(Throwable error) {
        return kotlin.ResultKt.createFailure(error);
    }

    /** Kotlin's check(false) with its message. */
    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    /** Kotlin's require(false) with its message. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** The outlined concatenation of two strings. */
    public static String concat(String first, String second) {
        return first + second;
    }

    /** The outlined concatenation of five strings (a data class's toString). */
    public static String concat(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    /** Logs a failure its caller goes past (MultiTask's restore point without package.json). */
    public static void report(String message) {
        android.util.Log.w("dsh", message);
    }

    /** A data class hashCode step: (hash + Integer.hashCode(value)) * multiplier. */
    public static int hashInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }
}
