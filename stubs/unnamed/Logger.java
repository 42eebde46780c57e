/*
 * The R8 outlines of string building that many library and app files share: each appends its
 * parts in order and returns the text.
 */
package unnamed;

public final class Logger {
    private Logger() {
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** Logs a failure that its caller goes past. */
    public static void reportFailure(Throwable failure) {
        android.util.Log.w("dsh", "failure", failure);
    }

    /** A thread for an executor, named, and a daemon when asked. */
    public static Thread newThread(Runnable runnable, String name, boolean daemon) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(daemon);
        return thread;
    }

    /** One step of a data class's hashCode: (hash + value) * multiplier. */
    public static int mixHash(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    /** The same string outline, as CommandReceiver calls it for three parts. */
    public static String format(String first, String second, String third) {
        return first + second + third;
    }

    /** ResultKt.createFailure: a discarded runCatching failure as a Result value. */
    public static Object wrapFailure(Throwable failure) {
        return kotlin.ResultKt.createFailure(failure);
    }

    public static String joinThree(String first, String second, String third) {
        return first + second + third;
    }

    public static String joinFive(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    /** reportFailure under the names other R8 outlines of a discarded runCatching failure carry. */
    public static void logError(Throwable failure) {
        reportFailure(failure);
    }

    public static void logThrowable(Throwable failure) {
        reportFailure(failure);
    }

    public static void logFailure(Throwable failure) {
        reportFailure(failure);
    }

    public static void captureFailure(Throwable failure) {
        reportFailure(failure);
    }

    public static void report(Throwable failure) {
        reportFailure(failure);
    }

    public static void record(Throwable failure) {
        reportFailure(failure);
    }
}
