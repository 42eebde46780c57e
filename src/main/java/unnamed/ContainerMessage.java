/*
 * Protobuf-style message holding three byte strings, a header and a label. dynamicMethod maps
 * integer codes to one of five results: the memoized initialization flag, schema info, a new
 * instance, a wrapper around the default instance, or the default instance itself.
 */
package unnamed;

public final class ContainerMessage extends GeneratedMessage {
   private byte initialized;
   private int bitField0;
   private ByteString primaryBytes;
   private ByteString secondaryBytes;
   private ByteString tertiaryBytes;
   private MessageHeader header;
   private String label;
   private static final ContainerMessage DEFAULT_INSTANCE = new ContainerMessage();

   public ContainerMessage() {
      // Starts at 2, a value the default branch never stores, so case 1 returns 2 until that
      // branch records 0 or 1.
      this.initialized = 2;
      ByteString empty = ByteString.EMPTY;
      this.primaryBytes = empty;
      // All three byte fields share the one ByteString.EMPTY reference until they are set.
      this.secondaryBytes = this.primaryBytes;
      this.tertiaryBytes = this.secondaryBytes;
      this.label = "";
   }

   @Override
   public final Object dynamicMethod(int methodToInvoke, GeneratedMessage arg1) {
      switch(methodToInvoke) {
      case 1:
         return this.initialized;
      case 3:
         Object[] objects = new Object[]{"", "", "", "", "", ""};
         return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 4:
         return new ContainerMessage();
      case 5:
         return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
      case 6:
         return DEFAULT_INSTANCE;
      default:
         // Memoizes whether the message is initialized
         this.initialized = (byte)(arg1 == null ? 0 : 1);
         return null;
      }
   }

   static {
      // Static initializers run in textual order, so DEFAULT_INSTANCE is already assigned here;
      // moving that field below this block would register null.
      GeneratedMessage.registerDefaultInstance(ContainerMessage.class, (GeneratedMessage)DEFAULT_INSTANCE);
   }
}
