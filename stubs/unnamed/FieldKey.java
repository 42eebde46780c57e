/*
 * Stand-in for protobuf-lite's FieldSet.FieldDescriptorLite: the key of an extension entry.
 */
package unnamed;

public interface FieldKey {
}
