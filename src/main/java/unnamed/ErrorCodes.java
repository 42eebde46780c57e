/*
 * The install status a failure before commit is reported with, in PackageInstaller's terms: a
 * refused session is "blocked", a write that fails "storage", anything else "failure".
 */
package unnamed;

import java.io.IOException;

public final class ErrorCodes {
    private ErrorCodes() {
    }

    public static String statusOf(Exception failure) {
        if (failure instanceof SecurityException) {
            return "blocked";
        }
        if (failure instanceof IOException) {
            return "storage";
        }
        return "failure";
    }
}
