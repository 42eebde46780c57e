/*
 * Singleton ConfigEncoder that registers a single MessageType descriptor with CodecRegistry2
 * (field number 1, default presence) when the class is first initialized.
 */
package unnamed;

public final class StringDefaultEncoder implements ConfigEncoder {
   public static final StringDefaultEncoder INSTANCE = new StringDefaultEncoder();

   static {
      CodecRegistry2.register(CodecRegistry2.descriptorFor(MessageType.class, new ProtobufImpl(1, FieldPresence.DEFAULT)));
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
