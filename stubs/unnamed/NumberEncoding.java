/*
 * Stand-in: firebase-encoders-proto's Protobuf.IntEncoding as one R8 copy carries it here. An enum
 * can't be subclassed, so each copy is its own enum, with the one value the encoders use.
 */
package unnamed;

public enum NumberEncoding {
    DEFAULT
}
