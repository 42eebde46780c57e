/*
 * Stand-in for a holder of the unidentified library behind TaskCallable: it carries the value that
 * TaskCallable hands to Results.converter.
 */
package unnamed;

public final class ValueRequest {
    public Object value;
}
