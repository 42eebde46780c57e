/*
 * Stand-in for firebase-encoders' ObjectEncoder: writes one value into an ObjectEncoderContext.
 * The encoders of this tree take both as Object.
 */
package unnamed;

public interface ObjectEncoder {
    void encode(Object value, Object context);
}
