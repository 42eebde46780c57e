/*
 * protobuf-lite's RawMessageInfo under the name some message files use; RawMessageInfo does the work.
 */
package unnamed;

public final class SchemaMessageInfo extends RawMessageInfo {
    public SchemaMessageInfo(Object defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
