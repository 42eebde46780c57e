/*
 * Stand-in for the value converter of the unidentified library behind TaskCallable.
 */
package unnamed;

public interface ValueConverter {
    Object convert(Object value);
}
