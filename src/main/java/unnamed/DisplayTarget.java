/*
 * Where a background-display run shows its app: in front, or partly.
 */
package unnamed;

public enum DisplayTarget {
    FRONT,
    PARTIAL
}
