package unnamed;

import java.util.Objects;

public final class EncoderHolder {
    public static final g62 DEFAULT_ENCODER = new g62(
        new ConfigEncoder(3)
    );

    public final BinaryMessenger source;

    public EncoderHolder(BinaryMessenger source) {
        super();
        this.source = Objects.requireNonNull(source);
    }
}
