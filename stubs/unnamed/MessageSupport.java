/*
 * Stand-in for the parts of protobuf-lite's SchemaUtil the schema registry reads. The full
 * runtime (GeneratedMessage proper and its unknown-field schema) is not part of this app, so those
 * two are null, as protobuf leaves them when it cannot load them.
 */
package unnamed;

public final class MessageSupport {
    public static final Class generatedMessageClass = null;
    public static final UnknownFieldsHandler LITE_UNKNOWN_FIELDS = new UnknownFieldsHandler();
    public static final UnknownFieldsHandler FULL_UNKNOWN_FIELDS = null;

    private MessageSupport() {
    }
}
