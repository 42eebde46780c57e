/*
 * Stand-in for the mutable long Defaults3 keeps (its library is not identified here).
 */
package unnamed;

public final class LongCell {
    public long value;
}
