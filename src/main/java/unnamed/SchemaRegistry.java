/*
 * Builds and caches one message schema per message class for the protobuf runtime. schemaFor
 * checks the concurrent cache first, then requires a lite or generated message class. It next asks
 * the factory for raw message info and picks handlers by whether flag bit 2 is set and whether the
 * class is lite. The result is published with putIfAbsent so all callers share one instance.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    public static final SchemaRegistry instance = new SchemaRegistry();
    /**
     * Maps each message Class to its schema. Nothing shown removes entries, so a cached schema
     * stays for the registry's lifetime.
     */
    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap();
    public final SchemaFactory schemaFactory = new SchemaFactory();

    public SchemaRegistry() {
    }

    public final MessageSchema3 schemaFor(Class cls) {
        MessageSchema3 schema;
        java.util.Objects.requireNonNull(cls, "messageType");
        MessageSchema3 cached = (MessageSchema3) this.schemaCache.get(cls);
        if (cached != null) {
            return cached;
        }
        SchemaFactory factoryArgs = this.schemaFactory;
        factoryArgs.getClass();
        Class generatedClass = MessageSupport.generatedMessageClass;
        // Non-lite classes must extend the generated message class when it is loaded. When
        // generatedMessageClass is null, any class passes this check.
        if (!GeneratedMessage.class.isAssignableFrom(cls)) {
            Class generated = MessageSupport.generatedMessageClass;
            if (generated != null && !generated.isAssignableFrom(cls)) {
                ErrorThrower.throwIllegalArgumentMessage("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                return null;
            }
        }
        RawMessageInfo m = ((MessageInfoFactory) factoryArgs.factory).messageInfoFor(cls);
        // With bit 2 set, for example flags 3 (binary 11), a SetSchema is built from the
        // unknown-field and extension handlers and the default instance. Otherwise a FieldSchema
        // is created from all handler kinds.
        if ((m.flags & 2) == 2) {
            if (GeneratedMessage.class.isAssignableFrom(cls)) {
                UnknownFieldsHandler unknownFields = MessageSupport.LITE_UNKNOWN_FIELDS;
                ExtensionHandler extensions = ExtensionHandlers.LITE;
                schema = new SetSchema(unknownFields, extensions, m.defaultInstance);
            } else {
                UnknownFieldsHandler unknownFields = MessageSupport.FULL_UNKNOWN_FIELDS;
                ExtensionHandler extensions = ExtensionHandlers.FULL;
                if (extensions == null) {
                    ErrorThrower.throwIllegalState("Protobuf runtime is not correctly loaded.");
                    return null;
                }
                schema = new SetSchema(unknownFields, extensions, m.defaultInstance);
            }
        } else if (GeneratedMessage.class.isAssignableFrom(cls)) {
            Instantiator instantiator = Instantiators.LITE;
            ListFieldHandler listFields = ListFieldHandlers.LITE;
            UnknownFieldsHandler unknownFields = MessageSupport.LITE_UNKNOWN_FIELDS;
            ExtensionHandler extensions;
            // Proto3 messages get no extension handler, and other syntaxes use the lite one.
            switch (m.getSyntax()) {
                case PROTO3:
                    extensions = null;
                    break;
                default:
                    extensions = ExtensionHandlers.LITE;
                    break;
            }
            MapFieldHandler mapFields = MapFieldHandlers.LITE;
            if (!(m instanceof RawMessageInfo)) {
                int[] emptyInts = FieldSchema.EMPTY_INTS;
                ErrorThrower.throwClassCast();
                return null;
            }
            schema = FieldSchema.create(m, instantiator, listFields, unknownFields, extensions, mapFields);
        } else {
            Instantiator instantiator = Instantiators.FULL;
            ListFieldHandler listFields = ListFieldHandlers.FULL;
            UnknownFieldsHandler unknownFields = MessageSupport.FULL_UNKNOWN_FIELDS;
            ExtensionHandler extensions;
            // Same choice for full messages, except that a missing full extension handler throws,
            // because the runtime is then not loaded.
            switch (m.getSyntax()) {
                case PROTO3:
                    extensions = null;
                    break;
                default:
                    extensions = ExtensionHandlers.FULL;
                    if (extensions != null) {
                        break;
                    }
                    ErrorThrower.throwIllegalState("Protobuf runtime is not correctly loaded.");
                    return null;
            }
            MapFieldHandler mapFields = MapFieldHandlers.FULL;
            if (!(m instanceof RawMessageInfo)) {
                int[] emptyInts = FieldSchema.EMPTY_INTS;
                ErrorThrower.throwClassCast();
                return null;
            }
            schema = FieldSchema.create(m, instantiator, listFields, unknownFields, extensions, mapFields);
        }
        // Two threads may build a schema for the same class at once. putIfAbsent keeps whichever
        // was stored first and both callers return it, so the other schema is discarded.
        MessageSchema3 putIfAbsent = (MessageSchema3) this.schemaCache.putIfAbsent(cls, schema);
        return putIfAbsent != null ? putIfAbsent : schema;
    }
}
