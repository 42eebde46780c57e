/*
 * Stand-in for the library failure that carries a numeric status code (DispatchLambda kind 14
 * relaunches on code 3).
 */
package unnamed;

public class StatusException extends Exception {
    public final int code;

    public StatusException(int code) {
        super("status " + code);
        this.code = code;
    }
}
