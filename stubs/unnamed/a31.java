/*
 * Stand-in: firebase-encoders' ObjectEncoder under its R8 name (a thin subtype of ObjectEncoder).
 */
package unnamed;

public interface a31 extends ObjectEncoder {
}
