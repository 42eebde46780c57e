/*
 * Stand-in for the Flutter engine's image decode request (the engine isn't served): the engine-side
 * image generator waiting for the decoded image, if any.
 */
package unnamed;

public final class DecodeContext {
    public final Object generator;

    public DecodeContext(Object generator) {
        this.generator = generator;
    }
}
