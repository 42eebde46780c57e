/*
 * Where some message files take the frozen empty list a repeated field starts from: it is
 * ProtoArrayList.EMPTY.
 */
package unnamed;

public final class ObjectProtoList {
    public static final ProtoArrayList EMPTY = ProtoArrayList.EMPTY;

    private ObjectProtoList() {
    }
}
