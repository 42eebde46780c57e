/*
 * Singleton ConfigEncoder. Its static block registers three MessageType descriptors with
 * CodecRegistry2, with field numbers 1, 2 and 3 and default presence. The block runs once, when
 * the class is first initialized, for example on first access to INSTANCE.
 */
package unnamed;

public final class IntDefaultEncoder implements ConfigEncoder {
   public static final IntDefaultEncoder INSTANCE = new IntDefaultEncoder();

   static {
      CodecRegistry2.register(CodecRegistry2.descriptorFor(MessageType.class, new ProtobufImpl(1, FieldPresence.DEFAULT)));
      CodecRegistry2.register(CodecRegistry2.descriptorFor(MessageType.class, new ProtobufImpl(2, FieldPresence.DEFAULT)));
      CodecRegistry2.register(CodecRegistry2.descriptorFor(MessageType.class, new ProtobufImpl(3, FieldPresence.DEFAULT)));
   }

   // Always fails: a null value throws NullPointerException, any other value ClassCastException.
   @Override
   public final void encode(Object value, Object ctx) {
      if (value == null) {
         EncodingContext context = (EncodingContext) ctx;
         throw null;
      }
      throw new ClassCastException();
   }
}
