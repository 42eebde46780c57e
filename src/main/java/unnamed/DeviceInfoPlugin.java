/*
 * Answers the "device" method on a Flutter method channel with a map describing the app and
 * device: version name and code, SDK level, ABI, manufacturer, model and a ROM label.
 * onAttachedToEngine must run first, because it stores the application context that every lookup
 * reads and registers this instance as the channel's handler. The ROM label comes from probing a
 * chain of vendor system properties. Any other method name gets a not-implemented reply.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.util.List;
import java.util.Map;

import kotlin.Result;
import kotlin.ResultKt;

public final class DeviceInfoPlugin implements EngineAttachable, MethodCallHandler {
   /**
    * Shared instance whose systemProperty method backs the property getter built in onMethodCall.
    */
   public static final SystemProperties HELPER = new SystemProperties();
   /**
    * Set only in onAttachedToEngine. Each read below is null-checked and raises an
    * uninitialized-property error if a call arrives before attachment.
    */
   public Context context;

   @Override
   public final void onAttachedToEngine(FlutterPluginBinding binding) {
      binding.getClass();
      Context applicationContext = binding.applicationContext;
      applicationContext.getClass();
      this.context = applicationContext;
      // The context is stored before the handler is registered, so the first incoming call already
      // finds it set.
      new MethodChannel(binding.binaryMessenger, "dsh/usage").setMethodCallHandler(this);
   }

   @Override
   public final void onMethodCall(MethodCall call, MethodResult result) {
      call.getClass();
      if (call.method.equals("device")) {
         String rom = null;
         Object packageResult;
         // The package lookup is wrapped in a Result, so any throwable leaves the version fields
         // null instead of failing the call.
         try {
            Context context = this.context;
            if (context == null) {
               Checks.throwUninitializedProperty("context");
               throw null;
            }
            PackageManager packageManager = context.getPackageManager();
            Context current = this.context;
            if (current == null) {
               Checks.throwUninitializedProperty("context");
               throw null;
            }
            packageResult = packageManager.getPackageInfo(current.getPackageName(), 0);
         } catch (Throwable e) {
            packageResult = ResultKt.createFailure(e);
         }

         PackageInfo info = (PackageInfo) (packageResult instanceof Result.Failure ? null : packageResult);
         String versionName = info != null ? info.versionName : null;
         EventEntry versionNameEntry = new EventEntry("versionName", versionName);
         // From API 28 the long version code is read, and older levels widen the int field, so a
         // versionCode of 42 becomes 42L either way.
         Long versionCode = info != null
                 ? Long.valueOf(Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode) : null;
         EventEntry versionCodeEntry = new EventEntry("versionCode", versionCode);
         Integer sdk = Build.VERSION.SDK_INT;
         EventEntry sdkEntry = new EventEntry("sdk", sdk);
         Map abis = RomDetector.abiByLibDir;
         Context context = this.context;
         if (context == null) {
            Checks.throwUninitializedProperty("context");
            throw null;
         }
         String nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
         // Only the last path segment of the native library directory serves as the key into
         // abiByLibDir, and a null directory gives a null key.
         String libDirName = nativeLibraryDir != null ? new File(nativeLibraryDir).getName() : null;
         String[] supported = Build.SUPPORTED_ABIS;
         supported.getClass();
         List supportedAbis = ByteArrayFormatter.toList(supported);
         String abi = (String) RomDetector.abiByLibDir.get(libDirName);
         String empty = "";
         // A mapping for the library directory wins. Otherwise the first supported ABI is used,
         // and a missing or blank one becomes the empty string, so the abi entry is never null.
         if (abi == null) {
            abi = (String) ListUtils.firstOrNull(supportedAbis);
            if (abi == null || LineSplitter.isBlankString(abi)) {
               abi = null;
            }
            if (abi == null) {
               abi = "";
            }
         }
         EventEntry abiEntry = new EventEntry("abi", abi);
         String maker = RomDetector.normalize(Build.MANUFACTURER);
         EventEntry makerEntry = new EventEntry("maker", maker);
         String model = RomDetector.normalize(Build.MODEL);
         EventEntry modelEntry = new EventEntry("model", model);
         // getProperty is called with a property key and its result is cast to String. Each probe
         // below treats null as the property being absent.
         LogSink getProperty = new LogSink(1, DeviceInfoPlugin.HELPER, SystemProperties.class, "systemProperty",
                 "systemProperty(Ljava/lang/String;)Ljava/lang/String;", 0, 18);
         // The name property sets a provisional rom value of name, a space and version, with the
         // version empty if absent. Only the next three probes can override it.
         String vivoName = (String) getProperty.invoke("ro.vivo.os.name");
         if (vivoName != null) {
            String vivoVersion = (String) getProperty.invoke("ro.vivo.os.version");
            rom = Texts.concat(vivoName, " ", vivoVersion != null ? vivoVersion : empty);
         }
         // These three probes run first, in this order, and a hit replaces any value built above.
         String found = RomDetector.probeProperty(getProperty, "harmonyos", "hw_sc.build.platform.version");
         String romName;
         if (found == null && (found = RomDetector.probeProperty(getProperty, "hyperos", "ro.mi.os.version.name")) == null
                 && (found = RomDetector.probeProperty(getProperty, "miui", "ro.miui.ui.version.name")) == null) {
            // Only without an earlier value does the chain of six further probes run, stopping at
            // the first hit.
            if (rom == null) {
               rom = RomDetector.probeProperty(getProperty, "realme ui", "ro.build.version.realmeui");
               if (rom == null && (rom = RomDetector.probeProperty(getProperty, "coloros", "ro.build.version.oplusrom")) == null
                       && (rom = RomDetector.probeProperty(getProperty, "coloros", "ro.build.version.opporom")) == null
                       && (rom = RomDetector.probeProperty(getProperty, "magicos", "ro.build.version.magic")) == null
                       && (rom = RomDetector.probeProperty(getProperty, "emui", "ro.build.version.emui")) == null
                       && (rom = RomDetector.probeProperty(getProperty, "oneui", "ro.build.version.oneui")) == null) {
                  // With no property matched, the label defaults to "android".
                  romName = "android";
               } else {
                  romName = RomDetector.normalize(rom);
               }
            } else {
               romName = RomDetector.normalize(rom);
            }
         } else {
            rom = found;
            romName = RomDetector.normalize(rom);
         }
         // Seven entries go out in one success reply, and versionName and versionCode may carry
         // null values.
         Map map = MapFactory.mapOf(versionNameEntry, versionCodeEntry, sdkEntry, abiEntry, makerEntry, modelEntry,
                 new EventEntry("rom", romName));
         ((MethodResult) result).success(map);
         return;
      }
      ((MethodResult) result).notImplemented();
   }
}
