/*
 * Holds the handle a result set was opened under.
 */
package unnamed;

public final class ResultSetHolder {
    public Object handle;
}
