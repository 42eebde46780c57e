/*
 * Protobuf-style message with a retry count and two long times. For code 1, dynamicMethod returns
 * a constant 1 rather than a memoized flag. Codes 3, 4, 5 and 6 give schema info, a new instance,
 * a BuilderWrapper and the default instance, and any other code gives null.
 */
package unnamed;

public final class CounterMessage2 extends GeneratedMessage {
   private static final CounterMessage2 DEFAULT_INSTANCE = new CounterMessage2();
   private int bitField0;
   private int retryCount;
   private long startTime;
   private long endTime;

   static {
      GeneratedMessage.registerDefaultInstance(CounterMessage2.class, (GeneratedMessage)DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicMethod(int methodToInvoke, GeneratedMessage arg1) {
      switch(methodToInvoke) {
      case 1:
         return (byte) 1;
      case 3:
         Object[] objects = new Object[]{"", "", "", ""};
         return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 4:
         return new CounterMessage2();
      case 5:
         return new BuilderWrapper(DEFAULT_INSTANCE);
      case 6:
         return DEFAULT_INSTANCE;
      default:
         return null;
      }
   }
}
