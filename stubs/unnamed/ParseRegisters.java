/*
 * Stand-in for protobuf-lite's ArrayDecoders.Registers, the scratch values of a parse from a byte
 * array; only MessageSchema's signature names it.
 */
package unnamed;

public final class ParseRegisters {
}
