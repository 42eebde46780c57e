/*
 * Stand-in for firebase-encoders' ObjectEncoderContext, the sink an ObjectEncoder writes into. The
 * encoders here only cast to it.
 */
package unnamed;

public interface ObjectEncoderContext {
}
