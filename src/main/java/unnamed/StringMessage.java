/*
 * Protobuf-style message with a nested message and a text field that defaults to "". dynamicMethod
 * returns a constant 1 for code 1, schema info for 3, a new instance for 4, and a
 * ChildMessageWrapper for 5. Code 6 gives the default instance, and any other code gives null.
 */
package unnamed;

public final class StringMessage extends GeneratedMessage {
   private static final StringMessage DEFAULT_INSTANCE = new StringMessage();
   private int bitField0;
   private NestedMessage nested;
   private String text = "";

   static {
      GeneratedMessage.registerDefaultInstance(StringMessage.class, (GeneratedMessage)DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicMethod(int methodToInvoke, GeneratedMessage arg1) {
      switch(methodToInvoke) {
      case 1:
         return (byte) 1;
      case 3:
         Object[] objects = new Object[]{"", "", ""};
         return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 4:
         return new StringMessage();
      case 5:
         return new ChildMessageWrapper(DEFAULT_INSTANCE);
      case 6:
         return DEFAULT_INSTANCE;
      default:
         return null;
      }
   }
}
