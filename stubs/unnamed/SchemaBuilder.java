/*
 * Stand-in for the generated Builder of SchemaMessage; MessageBuilder does the work.
 */
package unnamed;

public final class SchemaBuilder extends MessageBuilder {
    public SchemaBuilder(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
