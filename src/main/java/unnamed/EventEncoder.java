/*
 * A ConfigEncoder singleton whose class initialization freezes six FieldTag property maps, one for
 * each tag from 1 to 6, all with IntEncoding.DEFAULT; encode never returns normally.
 */
package unnamed;

public final class EventEncoder implements ConfigEncoder {
  public static final EventEncoder INSTANCE = new EventEncoder();

  static {
    
    // Both locals are reset to the same values before each registration, so every call gets
    // FieldTag.class and IntEncoding.DEFAULT.
    Class<FieldTag> enc_cfg;
    IntEncoding enc_cfg_codec;

    enc_cfg = FieldTag.class;
    enc_cfg_codec = IntEncoding.DEFAULT;

    // Only the tag number differs across the six registrations, and each freeze result is
    // discarded.
    CodecRegistry2.freeze(CodecRegistry2.propertyMap(enc_cfg,
            new FieldTagImpl(1, enc_cfg_codec)));
    enc_cfg = FieldTag.class;
    enc_cfg_codec = IntEncoding.DEFAULT;

    CodecRegistry2.freeze(CodecRegistry2.propertyMap(enc_cfg,
            new FieldTagImpl(2, enc_cfg_codec)));
    enc_cfg = FieldTag.class;
    enc_cfg_codec = IntEncoding.DEFAULT;

    CodecRegistry2.freeze(CodecRegistry2.propertyMap(enc_cfg,
            new FieldTagImpl(3, enc_cfg_codec)));
    enc_cfg = FieldTag.class;
    enc_cfg_codec = IntEncoding.DEFAULT;

    CodecRegistry2.freeze(CodecRegistry2.propertyMap(enc_cfg,
            new FieldTagImpl(4, enc_cfg_codec)));
    enc_cfg = FieldTag.class;
    enc_cfg_codec = IntEncoding.DEFAULT;

    CodecRegistry2.freeze(CodecRegistry2.propertyMap(enc_cfg,
            new FieldTagImpl(5, enc_cfg_codec)));
    enc_cfg = FieldTag.class;
    enc_cfg_codec = IntEncoding.DEFAULT;

    CodecRegistry2.freeze(CodecRegistry2.propertyMap(enc_cfg,
            new FieldTagImpl(6, enc_cfg_codec)));
  }

  @Override
  public void encode(Object context, Object kObexContext) {
    // A null context casts kObexContext to EncodingContext and then throws NullPointerException
    // through throw null; a non-null context gets ClassCastException.
    if (context == null) {
      EncodingContext encodingContext = (EncodingContext) kObexContext;
      throw null;
    }
    throw new ClassCastException();
  }
}
