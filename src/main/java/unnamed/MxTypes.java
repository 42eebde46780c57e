package unnamed;

public abstract class MxTypes {
   public static final MxType[] TYPES;

   static {
      TYPES = new MxType[]{MxConstants.TYPE_A, MxConstants.TYPE_B};
   }
}
