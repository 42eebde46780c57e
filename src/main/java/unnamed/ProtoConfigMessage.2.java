package unnamed;

public final class ProtoConfigMessage extends c13 {
   private static final ProtoConfigMessage DEFAULT_INSTANCE = new ProtoConfigMessage();
   private int zbd;
   private LabelMap zbe;
   private double zbf;
   private boolean zbg;
   private ThresholdConfig zbh;
   private byte memoizedIsInitialized = 2;

   static {
      c13.d(ProtoConfigMessage.class, DEFAULT_INSTANCE);
   }

   public static ProtoConfigMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object i(int method, c13 arg) {
      switch (method - 1) {
         case 0:
            return this.memoizedIsInitialized;
         case 2:
            return new z13(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
         case 3:
            return new ProtoConfigMessage();
         case 4:
            return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            this.memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
            return null;
      }
   }

   public final ThresholdConfig getThreshold() {
      ThresholdConfig threshold = this.zbh;
      return threshold == null ? ThresholdConfig.getDefaultInstance() : threshold;
   }
}
