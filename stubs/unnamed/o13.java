/*
 * Where some message files take the frozen empty list a repeated field starts from: it is
 * IntProtoList.EMPTY.
 */
package unnamed;

public final class o13 {
    public static final IntProtoList d = IntProtoList.EMPTY;

    private o13() {
    }
}
