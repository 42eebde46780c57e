/*
 * Provides one shared encoder and registers a single ConfigOption descriptor, field number 1 at
 * DEFAULT visibility, when the class loads.
 */
package unnamed;

public final class MetricEncoder implements ObjectEncoder {
    public static final MetricEncoder INSTANCE;

    static {
        MetricEncoder instance = new MetricEncoder();
        INSTANCE = instance;
        CodecRegistry2.register(CodecRegistry2.describe(ConfigOption.class, new ProtoFieldInfo(1, ProtoVisibility.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object target) {
        // encode completes on no path: null leads to throw null, and anything else to
        // ClassCastException.
        if (value == null) {
            EncodingContext context = (EncodingContext) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
