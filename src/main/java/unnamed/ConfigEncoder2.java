/*
 * A ConfigEncoder singleton whose class initialization freezes two FieldTag property maps, tags 1
 * and 2, both with IntEncoding.DEFAULT; encode never returns normally.
 */
package unnamed;

public final class ConfigEncoder2 implements ConfigEncoder {
  public static final ConfigEncoder2 INSTANCE = new ConfigEncoder2();

  static {
    CodecRegistry2.freeze(CodecRegistry2.propertyMap(FieldTag.class,
            new FieldTagImpl(1, IntEncoding.DEFAULT)));
    CodecRegistry2.freeze(CodecRegistry2.propertyMap(FieldTag.class,
            new FieldTagImpl(2, IntEncoding.DEFAULT)));
  }

  @Override
  public void encode(Object configuration, Object context) {
    // A null configuration casts context to EncodingContext and then throws NullPointerException
    // through throw null; any non-null configuration gets ClassCastException.
    if (configuration == null) {
      EncodingContext encodingContext = (EncodingContext) context;
      throw null;
    }
    throw new ClassCastException();
  }
}
