/*
 * Stand-in for the lambda a pigeon-generated API makes its codec with, lazily (the plugin's Java side
 * isn't served). kind is the merged lambda's tag.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class CodecFactory implements Function0 {
    public CodecFactory(int kind) {
    }

    @Override
    public Object invoke() {
        return new StandardMessageCodec();
    }
}
