/*
 * Stand-in: firebase-encoders' ObjectEncoderContext under the name one R8 copy carries here (a thin
 * subtype of ObjectEncoderContext).
 */
package unnamed;

public interface b31 extends ObjectEncoderContext {
}
