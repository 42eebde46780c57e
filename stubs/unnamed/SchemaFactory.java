/*
 * Stand-in for protobuf-lite's ManifestSchemaFactory: holds the factory that gives the schema
 * registry each message class's info.
 */
package unnamed;

public final class SchemaFactory {
    public final MessageInfoFactory factory = new MessageInfoFactory();
}
