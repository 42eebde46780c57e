/*
 * Encoder singleton whose static block registers EventMessage properties with EncodingProvider
 * tags 1, 2 and 3, each under EncodingPolicy.DEFAULT, and builds each one through CodecRegistry2.
 */
package unnamed;

public final class MessageEncoderConfig2 implements ObjectEncoder {
  public static final MessageEncoderConfig2 INSTANCE;

  static {
    INSTANCE = new MessageEncoderConfig2();
    CodecRegistry2.build(CodecRegistry2.withProperty(EventMessage.class, new EncodingProvider(1, EncodingPolicy.DEFAULT)));
    CodecRegistry2.build(CodecRegistry2.withProperty(EventMessage.class, new EncodingProvider(2, EncodingPolicy.DEFAULT)));
    CodecRegistry2.build(CodecRegistry2.withProperty(EventMessage.class, new EncodingProvider(3, EncodingPolicy.DEFAULT)));
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    if (obj == null) {
      ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
      throw null;
    }
    throw new ClassCastException();
  }
}
