/*
 * Stand-in for the generated Builder of fp2; MessageBuilder does the work.
 */
package unnamed;

public final class qo2 extends MessageBuilder {
    public qo2(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
