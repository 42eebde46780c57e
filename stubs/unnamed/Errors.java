/*
 * Kotlin's error(message) under another R8 name: a thin subclass of ErrorLogger. Each helper throws
 * IllegalStateException and never returns.
 */
package unnamed;

public abstract class Errors extends ErrorLogger {
    public static void fail(String message) {
        log(message);
    }

    public static void failWith(String message) {
        log(message);
    }
}
