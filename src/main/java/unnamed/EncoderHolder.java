/*
 * Holds a required BinaryMessenger, plus a shared default encoder that a Kotlin lazy builds from
 * CodecFactory(3) on first access.
 */
package unnamed;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class EncoderHolder {
    public static final Lazy DEFAULT_ENCODER = LazyKt.lazy(
        new CodecFactory(3)
    );

    public final BinaryMessenger source;

    public EncoderHolder(BinaryMessenger source) {
        super();
        this.source = Objects.requireNonNull(source);
    }
}
