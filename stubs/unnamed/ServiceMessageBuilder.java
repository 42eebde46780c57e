/*
 * Stand-in for the generated Builder of ServiceMessage; MessageBuilder does the work.
 */
package unnamed;

public final class ServiceMessageBuilder extends MessageBuilder {
    public ServiceMessageBuilder(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
