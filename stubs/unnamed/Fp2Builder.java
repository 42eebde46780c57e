/*
 * Stand-in for the generated Builder of fp2; MessageBuilder does the work.
 */
package unnamed;

public final class Fp2Builder extends MessageBuilder {
    public Fp2Builder(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
