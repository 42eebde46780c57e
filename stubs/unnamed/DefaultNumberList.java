/*
 * Where some message files take the frozen empty list a repeated field starts from: it is
 * FloatProtoList.EMPTY.
 */
package unnamed;

public final class DefaultNumberList {
    public static final FloatProtoList EMPTY = FloatProtoList.EMPTY;

    private DefaultNumberList() {
    }
}
