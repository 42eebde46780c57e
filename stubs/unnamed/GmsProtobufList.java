/*
 * protobuf-lite's Internal.ProtobufList as the copy behind GmsGeneratedMessageLite names it, the
 * type some message files give a field; ProtoArrayList (FloatProtoList for floats) is the list.
 */
package unnamed;

public interface GmsProtobufList extends RandomAccessList {
}
