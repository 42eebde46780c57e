/*
 * Offers a shared encoder instance. When the class loads, it builds three ConfigOption property
 * descriptors through CodecRegistry2, with field numbers 1, 2 and 3 and default visibility.
 */
package unnamed;

public final class MessageEncoder implements ConfigEncoder {
   public static final MessageEncoder INSTANCE = new MessageEncoder();

   public MessageEncoder() {
      super();
   }

   @Override
   public final void encode(Object value, Object context) {
      if (value == null) {
         EncoderContext encoderContext = (EncoderContext) context;
         throw null;
      }
      throw new ClassCastException();
   }

   static {
      // The three steps differ only in the field number passed to ProtoFieldInfo.
      Class optionType = ConfigOption.class;
      ProtoVisibility visibility = ProtoVisibility.DEFAULT;
      CodecRegistry2.build(CodecRegistry2.withProperty(optionType, new ProtoFieldInfo(1, visibility)));
      optionType = ConfigOption.class;
      visibility = ProtoVisibility.DEFAULT;
      CodecRegistry2.build(CodecRegistry2.withProperty(optionType, new ProtoFieldInfo(2, visibility)));
      optionType = ConfigOption.class;
      visibility = ProtoVisibility.DEFAULT;
      CodecRegistry2.build(CodecRegistry2.withProperty(optionType, new ProtoFieldInfo(3, visibility)));
   }
}
