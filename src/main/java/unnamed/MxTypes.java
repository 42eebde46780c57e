package unnamed;

public abstract class MxTypes {
   public static final MxType[] TYPES;

   static {
      TYPES = new MxType[]{MxType.TYPE_A, MxType.TYPE_B};
   }
}
