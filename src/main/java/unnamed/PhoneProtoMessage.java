/*
 * Message type with a shared default instance, registered when the class loads; dynamicMethod maps
 * a request number to an object. After subtracting 1 from it, 0 gives 1 as a byte, 2 the schema
 * info built on the default instance, 3 a new empty message, 4 a builder over the default
 * instance, and 5 the default instance itself. Anything else, including 1, gives null.
 */
package unnamed;

public final class PhoneProtoMessage extends ZzGeneratedMessageLite implements Copyable {
   private static final PhoneProtoMessage DEFAULT_INSTANCE = new PhoneProtoMessage();
   private int zzd;
   private int zze;
   private DisplayConfig zzf;
   private AudioConfig zzg;
   private InputConfig zzh;
   private NetworkConfig zzi;
   private SensorConfig zzj;
   private StorageConfig zzk;
   private SecurityConfig zzl;
   private PowerConfig zzm;
   private LoggingConfig zzn;
   private TimerConfig zzo;
   private TimerConfig zzp;
   private TimerConfig zzq;
   private boolean zzr;
   private Settings zzs;
   private boolean zzu;
   private TelemetryConfig zzv;
   private StatusMessage zzw;
   private int zzt = -1;

   static {
      // Runs after DEFAULT_INSTANCE is assigned, because static initializers run in the order they
      // are written.
      ZzGeneratedMessageLite.registerDefaultInstance(PhoneProtoMessage.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicMethod(int method, ZzGeneratedMessageLite arg) {
      switch (method - 1) {
         case 0:
            return (byte) 1;
         case 2:
            return new SchemaMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumVerifiers.KIND_VERIFIER, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""});
         case 3:
            return new PhoneProtoMessage();
         case 4:
            return new DefaultInstanceWrapper3(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }
}
