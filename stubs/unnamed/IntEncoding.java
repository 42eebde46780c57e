/*
 * Stand-in for firebase-encoders-proto's Protobuf.IntEncoding (the value the encoders here use).
 */
package unnamed;

public enum IntEncoding {
    DEFAULT
}
