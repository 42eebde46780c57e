/*
 * Where some message files take the frozen empty list a repeated field starts from: it is
 * ProtoArrayList.EMPTY.
 */
package unnamed;

public final class EmptyLists {
    public static final ProtoArrayList EMPTY = ProtoArrayList.EMPTY;
    public static final ProtoArrayList EMPTY_LIST = ProtoArrayList.EMPTY;

    private EmptyLists() {
    }
}
