/*
 * Protobuf-lite style message with two string fields, two ByteString fields, four float settings
 * and an int setting. A single default instance is created and registered when the class loads.
 * Builders and the runtime dispatch in dynamicMethod are both based on that instance.
 */
package unnamed;

public final class PhoneTaskSettings extends ZzGeneratedMessageLite implements MessageOrBuilder {
   private static final PhoneTaskSettings DEFAULT_INSTANCE;
   // Presence bits for the optional fields; the protobuf runtime resolves these fields by name.
   private int zzd;
   private String zze;
   private ByteString zzf;
   private String zzg;
   private ByteString zzh;
   private float zzi;
   private float zzj;
   private float zzk;
   private float zzl;
   private int zzm;

   /**
    * Defaults: both strings are empty, both byte fields are ByteString.EMPTY, the floats are 0.25,
    * 0.25, 0.5 and 0.85, and the int is 1.
    */
   public PhoneTaskSettings() {
      this.zze = "";
      ByteString empty = ByteString.EMPTY;
      this.zzf = empty;
      this.zzg = "";
      this.zzh = empty;
      this.zzi = 0.25F;
      this.zzj = 0.25F;
      this.zzk = 0.5F;
      this.zzl = 0.85F;
      this.zzm = 1;
   }

   public static PhoneTaskSettingsBuilder newBuilder() {
      return (PhoneTaskSettingsBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static void setContent(PhoneTaskSettings instance, ByteString value) {
      // getClass() throws NullPointerException on a null value before the presence bit or field
      // changes; this setter sets bit 2, setExtraData sets bit 8.
      value.getClass();
      instance.zzd |= 2;
      instance.zzf = value;
   }

   public static void setExtraData(PhoneTaskSettings instance, ByteString value) {
      value.getClass();
      instance.zzd |= 8;
      instance.zzh = value;
   }

   @Override
   public final Object dynamicMethod(int which, ZzGeneratedMessageLite message) {
      // The selector is shifted by one: 1 returns byte 1, 3 returns schema info over the default
      // instance, 4 a new instance, 5 a builder, 6 the default instance; 2 and any other value
      // return null.
      switch(which - 1) {
      case 0:
         return (byte)1;
      case 1:
      default:
         return null;
      case 2:
         Object[] objects = new Object[]{"", "", "", "", "", "", "", "", "", ""};
         PhoneTaskSettings instance = DEFAULT_INSTANCE;
         return new SchemaMessageInfo(instance, "", objects);
      case 3:
         return new PhoneTaskSettings();
      case 4:
         return new PhoneTaskSettingsBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }

   static {
      registerDefaultInstance(PhoneTaskSettings.class, DEFAULT_INSTANCE = new PhoneTaskSettings());
   }
}
