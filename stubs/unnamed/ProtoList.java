/*
 * protobuf-lite's Internal.ProtobufList under the name some message
 * files give a field's type; ProtoArrayList (FloatProtoList for floats) is the list.
 */
package unnamed;

public interface ProtoList extends RandomAccessList {
}
