/*
 * protobuf-lite's Internal.IntList as the copy behind GmsGeneratedMessageLite names it, the type
 * some message files give a field; IntProtoList is the list.
 */
package unnamed;

public interface GmsIntList extends RandomAccessList {
}
