/*
 * Creates one shared encoder instance. When the class loads, it registers three TaggedMessage
 * entries with CodecRegistry2, for tag numbers 1, 2 and 3, each with default visibility.
 */
package unnamed;

public final class TaggedMessageEncoder implements ConfigEncoder {
    public static final TaggedMessageEncoder INSTANCE = new TaggedMessageEncoder();

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncodingContext encodingContext = (EncodingContext) context;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }

    static {
        // The entries are registered once, during class initialization, before INSTANCE is first
        // used.
        CodecRegistry2.register(CodecRegistry2.taggedEntryOf(TaggedMessage.class, new TaggedFieldEntry(1, TagVisibility.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.taggedEntryOf(TaggedMessage.class, new TaggedFieldEntry(2, TagVisibility.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.taggedEntryOf(TaggedMessage.class, new TaggedFieldEntry(3, TagVisibility.DEFAULT)));
    }
}
