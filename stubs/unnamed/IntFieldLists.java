/*
 * Where some message files take the frozen empty list a repeated field starts from: it is
 * IntProtoList.EMPTY.
 */
package unnamed;

public final class IntFieldLists {
    public static final IntProtoList EMPTY = IntProtoList.EMPTY;

    private IntFieldLists() {
    }
}
