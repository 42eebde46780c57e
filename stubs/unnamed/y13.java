/*
 * Where some message files take the frozen empty list a repeated field starts from: it is
 * ProtoArrayList.EMPTY.
 */
package unnamed;

public final class y13 {
    public static final ProtoArrayList d = ProtoArrayList.EMPTY;

    private y13() {
    }
}
