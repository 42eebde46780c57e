/*
 * Stand-in for the builder a KeyedRecord copies its values from (its library is not identified
 * here).
 */
package unnamed;

public final class RecordBuilder {
    public Object name;
    public Object kind;
    public Object label;
    public Object details;
}
