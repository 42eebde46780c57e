/*
 * Stand-in for protobuf-lite's ProtoSyntax.
 */
package unnamed;

public enum Syntax {
    PROTO2,
    PROTO3
}
