/*
 * protobuf-lite's RawMessageInfo under the name some message files use; RawMessageInfo does the work.
 */
package unnamed;

public final class MessageSchemaInfo extends RawMessageInfo {
    public MessageSchemaInfo(Object defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
