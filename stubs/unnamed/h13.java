/*
 * protobuf-lite's Internal.IntList under the name some message
 * files give a field's type; IntProtoList is the list.
 */
package unnamed;

public interface h13 extends RandomAccessList {
}
