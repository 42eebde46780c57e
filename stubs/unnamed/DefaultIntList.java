/*
 * Where some message files take the frozen empty list a repeated field starts from: it is
 * IntProtoList.EMPTY.
 */
package unnamed;

public final class DefaultIntList {
    public static final IntProtoList EMPTY = IntProtoList.EMPTY;

    private DefaultIntList() {
    }
}
