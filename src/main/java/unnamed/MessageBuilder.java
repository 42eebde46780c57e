/*
 * Wraps a GeneratedMessage in a copy-on-write builder. The builder holds one working instance:
 * buildPartial freezes it in place through the schema registry and hands it out, and ensureMutable
 * later swaps a frozen instance for a fresh copy before any change. build adds a check for
 * required fields on top of buildPartial. clone shares the frozen instance between two builders.
 */
package unnamed;

public abstract class MessageBuilder implements Cloneable {
    public final GeneratedMessage defaultInstance;
    public GeneratedMessage instance;

    /**
     * Rejects a mutable default instance. The working instance then comes from dynamicMethod(4,
     * null) on that default, the same call copyOnWrite uses for its copies.
     */
    public MessageBuilder(GeneratedMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        if (defaultInstance.isMutable()) {
            ErrorThrower.throwIllegalArgumentMessage("Default instance must be immutable.");
            throw null;
        }
        this.instance = (GeneratedMessage) defaultInstance.dynamicMethod(4, null);
    }

    public final GeneratedMessage build() {
        GeneratedMessage buildPartial = buildPartial();
        if (GeneratedMessage.isInitialized(buildPartial, true)) {
            return buildPartial;
        }
        throw new UninitializedMessageException();
    }

    public GeneratedMessage buildPartial() {
        boolean mutable = this.instance.isMutable();
        GeneratedMessage generatedMessage = this.instance;
        if (!mutable) {
            return generatedMessage;
        }
        MessageSchema3 schema = SchemaRegistry.instance.schemaFor(generatedMessage.getClass());
        GeneratedMessage generatedMessage2 = this.instance;
        // After freezing, this builder still holds the same object, so a later ensureMutable
        // copies it instead of changing what the caller received.
        schema.makeImmutable(generatedMessage2);
        generatedMessage2.markImmutable();
        return this.instance;
    }

    public SerializableMessage buildUnchecked() {
        return buildPartial();
    }

    @Override
    public final Object clone() {
        MessageBuilder messageBuilder = (MessageBuilder) this.defaultInstance.dynamicMethod(5, null);
        // Freezing first lets both builders hold the same instance; whichever writes next makes
        // its own copy through ensureMutable.
        messageBuilder.instance = buildPartial();
        return messageBuilder;
    }

    public final void ensureMutable() {
        if (this.instance.isMutable()) {
            return;
        }
        copyOnWrite();
    }

    public void copyOnWrite() {
        GeneratedMessage generatedMessage = (GeneratedMessage) this.defaultInstance.dynamicMethod(4, null);
        GeneratedMessage generatedMessage2 = this.instance;
        MessageSchema3 schema = SchemaRegistry.instance.schemaFor(generatedMessage.getClass());
        schema.mergeFrom(generatedMessage, generatedMessage2);
        this.instance = generatedMessage;
    }
}
