/*
 * A skill bundle's route document does not belong to the task and bundle it came with.
 */
package unnamed;

public final class RouteValidationException extends Exception {
    public RouteValidationException(String message) {
        super(message);
    }
}
