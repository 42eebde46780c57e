/*
 * The type of a repeated number field in ConfigMessage4, a primitive list of protobuf-lite other
 * than its int list. The element type is not in the tree; FloatProtoList stands in for it.
 */
package unnamed;

public interface NumberListAccess extends RandomAccessList {
}
