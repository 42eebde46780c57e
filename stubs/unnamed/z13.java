/*
 * protobuf-lite's RawMessageInfo under the name some message files use; RawMessageInfo does the work.
 */
package unnamed;

public final class z13 extends RawMessageInfo {
    public z13(Object defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
