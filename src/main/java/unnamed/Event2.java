/*
 * An event that carries a payload; TextTransformer (kind 17) hands the payload on.
 */
package unnamed;

public final class Event2 {
    public Object payload;
}
