/*
 * How a skill draft is opened; a new draft is always made from the recorded snapshot.
 */
package unnamed;

public enum OpenMode {
    INSTANCE
}
