package unnamed;

public final class LabelThresholdMessage extends GmsGeneratedMessageLite {
   private static final LabelThresholdMessage DEFAULT_INSTANCE = new LabelThresholdMessage();
   private int zbd;
   private LabelMap zbe;
   private double zbf;
   private boolean zbg;
   private ThresholdConfig zbh;
   private byte memoizedIsInitialized = 2;

   static {
      GmsGeneratedMessageLite.registerDefaultInstance(LabelThresholdMessage.class, DEFAULT_INSTANCE);
   }

   public static LabelThresholdMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int method, GmsGeneratedMessageLite arg) {
      switch (method - 1) {
         case 0:
            return this.memoizedIsInitialized;
         case 2:
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
         case 3:
            return new LabelThresholdMessage();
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
