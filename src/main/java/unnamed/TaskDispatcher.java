/*
 * Runs one deferred action, chosen by an integer kind, against a single stored target object. Each
 * invoke() call casts target to the type its branch expects and returns either a value or Unit.
 * The branches cover camera setup (picking a 30 fps auto-exposure range, listing camcorder
 * resolutions, building the per-camera quirk list from build fields and lens facing), reference
 * reads, flag sets, overlay and dialog teardown, task claiming under a lock, and timed runs. Kind
 * 10 calls build(), which gathers app, device, runtime manifest, voice recognition and
 * process-exit evidence into nested maps. kind and target are fixed at construction, so an
 * instance always repeats the same action.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.View;

import androidx.camera.camera2.compat.quirk.AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk;
import androidx.camera.camera2.compat.quirk.AeFpsRangeLegacyQuirk;
import androidx.camera.camera2.compat.quirk.AfRegionFlipHorizontallyQuirk;
import androidx.camera.camera2.compat.quirk.AspectRatioLegacyApi21Quirk;
import androidx.camera.camera2.compat.quirk.CamcorderProfileResolutionQuirk;
import androidx.camera.camera2.compat.quirk.CameraNoResponseWhenEnablingFlashQuirk;
import androidx.camera.camera2.compat.quirk.CaptureSessionStuckQuirk;
import androidx.camera.camera2.compat.quirk.CloseCaptureSessionOnVideoQuirk;
import androidx.camera.camera2.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk;
import androidx.camera.camera2.compat.quirk.FinalizeSessionOnCloseQuirk;
import androidx.camera.camera2.compat.quirk.FlashTooSlowQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailedWhenVideoCaptureIsBoundQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFlashNotFireQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureWashedOutImageQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureWithFlashUnderexposureQuirk;
import androidx.camera.camera2.compat.quirk.JpegCaptureDownsizingQuirk;
import androidx.camera.camera2.compat.quirk.JpegHalCorruptImageQuirk;
import androidx.camera.camera2.compat.quirk.PreviewDelayWhenVideoCaptureIsBoundQuirk;
import androidx.camera.camera2.compat.quirk.PreviewOrientationIncorrectQuirk;
import androidx.camera.camera2.compat.quirk.PreviewStretchWhenVideoCaptureIsBoundQuirk;
import androidx.camera.camera2.compat.quirk.QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk;
import androidx.camera.camera2.compat.quirk.TemporalNoiseQuirk;
import androidx.camera.camera2.compat.quirk.TextureViewIsClosedQuirk;
import androidx.camera.camera2.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;
import androidx.camera.camera2.compat.quirk.UltraWideFlashCaptureUnderexposureQuirk;
import androidx.camera.camera2.compat.quirk.YuvImageOnePixelShiftQuirk;

import io.github.taldafen.dsh_app.phone.background.BackgroundControl;
import io.github.taldafen.dsh_app.phone.background.FramedMuxSession;
import io.github.taldafen.dsh_app.phone.background.PrivilegedChannel;
import io.github.taldafen.dsh_app.phone.background.ProbeActivitySession;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

// Deferred action: `kind` selects what is done with `target` when invoked.
public final class TaskDispatcher implements Invokable {

  /**
   * Selects the branch in invoke(). Values 0 to 28 have their own branches, and any other value,
   * including a negative one, falls into the default branch, which casts target to SyncTask.
   */
  public final int kind;

  /**
   * The one object every branch casts to its expected type. If kind and target do not match, the
   * ClassCastException appears only when invoke() runs, never at construction.
   */
  public final Object target;

  /**
   * Binds cameraInfo as the target of the kind 0 branch, which reads that camera's available
   * auto-exposure target fps ranges each time invoke() runs.
   */
  public TaskDispatcher(CameraInfoImpl cameraInfo, AeFpsRangeLegacyQuirk quirk) {
    kind = 0;
    this.target = cameraInfo;
  }

  /**
   * Reads kind and target once into locals and switches on kind. Every branch returns something,
   * and branches that only cause side effects return Unit.INSTANCE.
   */
  @Override
  public final Object invoke() {
    int i = this.kind;
    Object obj = this.target;
    switch (i) {
      case 0: {
        // Picks the 30 fps range with the lowest lower bound; values given in thousands are scaled down.
        CameraInfoImpl cameraInfoImpl = (CameraInfoImpl) obj;
        Range[] ranges = (Range[]) ((CharacteristicsProvider) cameraInfoImpl)
                .get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        // Stays null unless some range qualifies, so callers must handle a null result.
        Range rangeMakeRange = null;
        if (ranges != null && ranges.length != 0) {
          for (Range range : ranges) {
            Integer num = (Integer) range.getUpper();
            Integer num2 = (Integer) range.getLower();
            // Each bound is scaled on its own. For example, (15000, 30000) becomes (15, 30), (7,
            // 30) is kept as it is, and a mixed (15, 30000) becomes (15, 30).
            if (((Number) range.getUpper()).intValue() >= 1000) {
              num = ((Number) range.getUpper()).intValue() / 1000;
            }
            if (((Number) range.getLower()).intValue() >= 1000) {
              num2 = ((Number) range.getLower()).intValue() / 1000;
            }
            Range range3 = new Range<>(num2, num);
            Integer upper = (Integer) range3.getUpper();
            // Only ranges whose upper bound is exactly 30 after scaling are candidates, and the
            // smallest lower bound wins. For example, from (15, 30), (7, 30) and (24, 60) the
            // result is (7, 30). On a tie the earlier range stays, because the comparison is
            // strict.
            if (upper != null && upper.intValue() == 30 && (rangeMakeRange == null
                    || ((Number) range3.getLower()).intValue() < ((Number) rangeMakeRange.getLower()).intValue())) {
              rangeMakeRange = range3;
            }
          }
        }
        // Null when the characteristic is missing or empty, or when no range ends at 30.
        return rangeMakeRange;
      }
      case 1: {
        // Returns whatever BackgroundControl.queryChannel reports for the target channel,
        // unchanged.
        return BackgroundControl.queryChannel((PrivilegedChannel) obj);
      }
      case 2: {
        CamcorderProfileResolutionQuirk camcorderProfileResolutionQuirk = (CamcorderProfileResolutionQuirk) obj;
        List listAsList;
        Size[] sizeArrA = camcorderProfileResolutionQuirk.streamConfigurationMapCompat.getOutputSizes(34);
        // A null size array becomes an empty list, so this branch never returns null.
        if (sizeArrA != null) {
            listAsList = Arrays.asList(sizeArrA);
        } else {
            listAsList = EmptyList.INSTANCE;
        }
        // The list is logged only when LogGate enables the CXCP tag at that level, so the string
        // is not built otherwise.
        if (LogGate.isLoggable(3, "CXCP")) {
            Log.d("CXCP", "supportedResolutions = " + listAsList);
        }
        return listAsList;
      }
      case 3: {
        // Returns the current value of the holder's reference cast to Snapshot. It is read each
        // call, so later stores are seen.
        return ((SnapshotHolder) obj).ref.get();
      }
      case 4: {
        // Builds a new ProviderWrapper on every call, so repeated invocations return distinct
        // wrapper objects around the same provider.
        final Provider provider = ((ProviderHolder) obj).provider;
        return new ProviderWrapper(provider);
      }
      case 5: {
        // Builds the quirk set for one camera. Each quirk is computed as a device-specific default
        // first, and is added only if the registry's shouldEnable returns true for it.
        QuirkInput quirkInput = (QuirkInput) obj;
        QuirkLoader quirkLoader = QuirkLoader.INSTANCE;
        QuirkRegistry quirkRegistry2;
        try {
            // The loader's current state is wrapped in an already completed future. A StateError
            // state is replaced by an ImmediateFuture instead of the stored value.
            Object state = ((AtomicReference) quirkLoader.state.value).get();
            Future future = state instanceof StateError ? new ImmediateFuture(1, null) : FutureFactory.immediateFuture(state);
            // Both checked exceptions from get() are rethrown as AssertionError, so quirk building
            // never continues without a registry.
            quirkRegistry2 = (QuirkRegistry) future.get();
        } catch (InterruptedException e2) {
            throw new AssertionError("Unexpected error in QuirkSettings StateObservable", e2);
        } catch (ExecutionException e3) {
            throw new AssertionError("Unexpected error in QuirkSettings StateObservable", e3);
        }
        final ArrayList arrayList = new ArrayList();
        // With no camera info, every device check is skipped, an error is logged, and an empty
        // QuirkSettings is returned.
        final CameraInfoImpl cameraInfoImpl2 = quirkInput.cameraInfo;
        if (cameraInfoImpl2 != null) {
            // The second argument to shouldEnable is this device's computed default. The
            // registry's answer, not the default alone, decides whether the quirk is added.
            if (quirkRegistry2.shouldEnable(AeFpsRangeLegacyQuirk.class, HardwareCheck.isLegacyDevice(cameraInfoImpl2))) {
                arrayList.add(new AeFpsRangeLegacyQuirk(cameraInfoImpl2));
            }
            String manufacturer = Build.MANUFACTURER;
            boolean z3 = false;
            // Default is true only for the one manufacturer or brand named here, only below API
            // 33, and only for a camera whose LENS_FACING is 0 (front).
            if (manufacturer.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung")) {
                if (Build.VERSION.SDK_INT < 33) {
                    Integer num3 = (Integer) ((CharacteristicsProvider) cameraInfoImpl2).get(CameraCharacteristics.LENS_FACING);
                    z3 = num3 != null && num3.intValue() == 0;
                }
            }
            if (quirkRegistry2.shouldEnable(AfRegionFlipHorizontallyQuirk.class, z3)) {
                arrayList.add(new AfRegionFlipHorizontallyQuirk());
            }
            HardwareCheck.isLegacyDevice(cameraInfoImpl2);
            if (quirkRegistry2.shouldEnable(AspectRatioLegacyApi21Quirk.class, false)) {
                arrayList.add(new AspectRatioLegacyApi21Quirk());
            }
            if (quirkRegistry2.shouldEnable(CamcorderProfileResolutionQuirk.class, HardwareCheck.isLegacyDevice(cameraInfoImpl2))) {
                arrayList.add(new CamcorderProfileResolutionQuirk(quirkInput.streamConfigMap));
            }
            // The model is upper-cased with Locale.ROOT before the set lookup, so only upper-case
            // set entries can match. The camera must also report LENS_FACING 1 (back).
            boolean zContains = CameraNoResponseWhenEnablingFlashQuirk.a.contains(Build.MODEL.toUpperCase(Locale.ROOT));
            if (zContains) {
                Integer num4 = (Integer) ((CharacteristicsProvider) cameraInfoImpl2).get(CameraCharacteristics.LENS_FACING);
                zContains = num4 != null && num4.intValue() == 1;
            }
            if (quirkRegistry2.shouldEnable(CameraNoResponseWhenEnablingFlashQuirk.class, zContains)) {
                arrayList.add(new CameraNoResponseWhenEnablingFlashQuirk());
            }
            if (quirkRegistry2.shouldEnable(CaptureSessionStuckQuirk.class, false)) {
                arrayList.add(new CaptureSessionStuckQuirk());
            }
            // This quirk and FinalizeSessionOnCloseQuirk below are given a fixed default of true
            // instead of a device check.
            if (quirkRegistry2.shouldEnable(CloseCaptureSessionOnVideoQuirk.class, true)) {
                arrayList.add(new CloseCaptureSessionOnVideoQuirk());
            }
            if (quirkRegistry2.shouldEnable(ConfigureSurfaceToSecondarySessionFailQuirk.class, HardwareCheck.isLegacyDevice(cameraInfoImpl2))) {
                arrayList.add(new ConfigureSurfaceToSecondarySessionFailQuirk());
            }
            if (quirkRegistry2.shouldEnable(FinalizeSessionOnCloseQuirk.class, true)) {
                arrayList.add(new FinalizeSessionOnCloseQuirk());
            }
            // Only the first model match is checked for the lens facing.
            Iterator it = FlashTooSlowQuirk.a.iterator();
            boolean z4 = false;
            while (it.hasNext()) {
                String flashModel = (String) it.next();
                // Matching uses StringSearch.contains on the upper-cased model rather than set
                // membership. The first model that matches decides the result.
                if (!StringSearch.contains(Build.MODEL.toUpperCase(Locale.ROOT), flashModel, false)) {
                    continue;
                }
                Integer num5 = (Integer) ((CharacteristicsProvider) cameraInfoImpl2).get(CameraCharacteristics.LENS_FACING);
                z4 = num5 != null && num5.intValue() == 1;
                break;
            }
            if (quirkRegistry2.shouldEnable(FlashTooSlowQuirk.class, z4)) {
                arrayList.add(new FlashTooSlowQuirk());
            }
            // This set is looked up with the lower-cased model while neighbouring checks use upper
            // case. A set written in the other case would never match.
            boolean zContains2 = ImageCaptureFailWithAutoFlashQuirk.a.contains(Build.MODEL.toLowerCase(Locale.ROOT));
            if (zContains2) {
                Integer num6 = (Integer) ((CharacteristicsProvider) cameraInfoImpl2).get(CameraCharacteristics.LENS_FACING);
                zContains2 = num6 != null && num6.intValue() == 0;
            }
            if (quirkRegistry2.shouldEnable(ImageCaptureFailWithAutoFlashQuirk.class, zContains2)) {
                arrayList.add(new ImageCaptureFailWithAutoFlashQuirk());
            }
            boolean zContains3 = ImageCaptureFlashNotFireQuirk.b.contains(Build.MODEL.toLowerCase(Locale.ROOT));
            if (zContains3) {
                Integer num7 = (Integer) ((CharacteristicsProvider) cameraInfoImpl2).get(CameraCharacteristics.LENS_FACING);
                zContains3 = num7 != null && num7.intValue() == 0;
            }
            // Two paths enable this default: a model in set b on a LENS_FACING 0 camera, or a
            // model in set a on any camera.
            boolean z5 = zContains3 || ImageCaptureFlashNotFireQuirk.a.contains(Build.MODEL.toLowerCase(Locale.ROOT));
            if (quirkRegistry2.shouldEnable(ImageCaptureFlashNotFireQuirk.class, z5)) {
                arrayList.add(new ImageCaptureFlashNotFireQuirk());
            }
            boolean zContains4 = ImageCaptureWashedOutImageQuirk.a.contains(Build.MODEL.toUpperCase(Locale.ROOT));
            if (zContains4) {
                Integer num8 = (Integer) ((CharacteristicsProvider) cameraInfoImpl2).get(CameraCharacteristics.LENS_FACING);
                zContains4 = num8 != null && num8.intValue() == 1;
            }
            if (quirkRegistry2.shouldEnable(ImageCaptureWashedOutImageQuirk.class, zContains4)) {
                arrayList.add(new ImageCaptureWashedOutImageQuirk());
            }
            boolean zContains5 = ImageCaptureWithFlashUnderexposureQuirk.a.contains(Build.MODEL.toLowerCase(Locale.ROOT));
            if (zContains5) {
                Integer num9 = (Integer) ((CharacteristicsProvider) cameraInfoImpl2).get(CameraCharacteristics.LENS_FACING);
                zContains5 = num9 != null && num9.intValue() == 1;
            }
            if (quirkRegistry2.shouldEnable(ImageCaptureWithFlashUnderexposureQuirk.class, zContains5)) {
                arrayList.add(new ImageCaptureWithFlashUnderexposureQuirk());
            }
            // Matched on Build.DEVICE rather than Build.MODEL, with no lens-facing condition.
            boolean zContains6 = JpegHalCorruptImageQuirk.a.contains(Build.DEVICE.toLowerCase(Locale.ROOT));
            if (quirkRegistry2.shouldEnable(JpegHalCorruptImageQuirk.class, zContains6)) {
                arrayList.add(new JpegHalCorruptImageQuirk());
            }
            // Unlike the other quirks, the shared instance from the class field is added rather
            // than a new object.
            final JpegCaptureDownsizingQuirk jpegCaptureDownsizingQuirk = JpegCaptureDownsizingQuirk.a;
            boolean zAnyMatch = JpegCaptureDownsizingQuirk.b.contains(Build.MODEL.toLowerCase(Locale.ROOT));
            if (zAnyMatch) {
                Integer num10 = (Integer) ((CharacteristicsProvider) cameraInfoImpl2).get(CameraCharacteristics.LENS_FACING);
                zAnyMatch = num10 != null && num10.intValue() == 0;
            }
            if (quirkRegistry2.shouldEnable(JpegCaptureDownsizingQuirk.class, zAnyMatch)) {
                arrayList.add(jpegCaptureDownsizingQuirk);
            }
            if (quirkRegistry2.shouldEnable(PreviewOrientationIncorrectQuirk.class, HardwareCheck.isLegacyDevice(cameraInfoImpl2))) {
                arrayList.add(new PreviewOrientationIncorrectQuirk());
            }
            if (quirkRegistry2.shouldEnable(TextureViewIsClosedQuirk.class, false)) {
                arrayList.add(new TextureViewIsClosedQuirk());
            }
            // Only the first model match is checked for the lens facing.
            ArrayList torchModels = TorchFlashRequiredFor3aUpdateQuirk.a;
            int size = torchModels.size();
            boolean z6 = false;
            for (int index = 0; index < size; index++) {
                String torchModel = (String) torchModels.get(index);
                // Requires an exact match on the upper-cased model. The first equal entry decides,
                // so duplicates in the list change nothing.
                if (!Build.MODEL.toUpperCase(Locale.ROOT).equals(torchModel)) {
                    continue;
                }
                Integer num11 = (Integer) ((CharacteristicsProvider) cameraInfoImpl2).get(CameraCharacteristics.LENS_FACING);
                z6 = num11 != null && num11.intValue() == 0;
                break;
            }
            if (quirkRegistry2.shouldEnable(TorchFlashRequiredFor3aUpdateQuirk.class, z6)) {
                arrayList.add(new TorchFlashRequiredFor3aUpdateQuirk());
            }
            String manufacturer2 = Build.MANUFACTURER;
            // Each clause needs the manufacturer or the brand to match (either is enough) together
            // with an exact, case-insensitive model name.
            boolean zBooleanValue =
                    ((manufacturer2.equalsIgnoreCase("Motorola") || Build.BRAND.equalsIgnoreCase("Motorola")) && "MotoG3".equalsIgnoreCase(Build.MODEL))
                    || ((manufacturer2.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung")) && "SM-G532F".equalsIgnoreCase(Build.MODEL))
                    || ((manufacturer2.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung")) && "SM-J700F".equalsIgnoreCase(Build.MODEL))
                    || ((manufacturer2.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung")) && "SM-A920F".equalsIgnoreCase(Build.MODEL))
                    || ((manufacturer2.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung")) && "SM-J415F".equalsIgnoreCase(Build.MODEL))
                    || ((manufacturer2.equalsIgnoreCase("Xiaomi") || Build.BRAND.equalsIgnoreCase("Xiaomi")) && "Mi A1".equalsIgnoreCase(Build.MODEL));
            if (quirkRegistry2.shouldEnable(YuvImageOnePixelShiftQuirk.class, zBooleanValue)) {
                arrayList.add(new YuvImageOnePixelShiftQuirk());
            }
            boolean zBooleanValue2 =
                    ((manufacturer2.equalsIgnoreCase("Huawei") || Build.BRAND.equalsIgnoreCase("Huawei")) && "HUAWEI ALE-L04".equalsIgnoreCase(Build.MODEL))
                    || ((manufacturer2.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung")) && "sm-j320f".equalsIgnoreCase(Build.MODEL))
                    || ((manufacturer2.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung")) && "sm-j700f".equalsIgnoreCase(Build.MODEL))
                    || ((manufacturer2.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung")) && "sm-j111f".equalsIgnoreCase(Build.MODEL))
                    || ((manufacturer2.equalsIgnoreCase("Oppo") || Build.BRAND.equalsIgnoreCase("Oppo")) && "A37F".equalsIgnoreCase(Build.MODEL))
                    || ((manufacturer2.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung")) && "sm-j510fn".equalsIgnoreCase(Build.MODEL));
            if (quirkRegistry2.shouldEnable(PreviewStretchWhenVideoCaptureIsBoundQuirk.class, zBooleanValue2)) {
                arrayList.add(new PreviewStretchWhenVideoCaptureIsBoundQuirk());
            }
            // True for every device whose manufacturer or brand matches, with no model check.
            boolean zBooleanValue3 = manufacturer2.equalsIgnoreCase("Huawei") || Build.BRAND.equalsIgnoreCase("Huawei");
            if (quirkRegistry2.shouldEnable(PreviewDelayWhenVideoCaptureIsBoundQuirk.class, zBooleanValue3)) {
                arrayList.add(new PreviewDelayWhenVideoCaptureIsBoundQuirk());
            }
            // Needs both a manufacturer or brand match and a legacy hardware level for this
            // camera.
            boolean z7 = (manufacturer2.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung"))
                    && HardwareCheck.isLegacyDevice(cameraInfoImpl2);
            if (quirkRegistry2.shouldEnable(QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk.class, z7)) {
                arrayList.add(new QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk());
            }
            String model = Build.MODEL;
            // Any of these turns the default on: one of four device classes, one model only on API
            // 29, another model, two device codes, a model substring, or
            // DeviceChecks.isKnownProblemDevice().
            boolean z9 = DeviceClass.isTablet() || DeviceClass.isWearable() || DeviceClass.isTelevision() || DeviceClass.isAutomotive()
                    || ("pixel 4 xl".equalsIgnoreCase(model) && Build.VERSION.SDK_INT == 29)
                    || ((manufacturer2.equalsIgnoreCase("Motorola") || Build.BRAND.equalsIgnoreCase("Motorola")) && "moto e13".equalsIgnoreCase(model))
                    || ((manufacturer2.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung"))
                            && ("gta8".equalsIgnoreCase(Build.DEVICE) || "gta8wifi".equalsIgnoreCase(Build.DEVICE)))
                    || ((manufacturer2.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung"))
                            && StringSearch.contains(model, "SM-A536", false))
                    || DeviceChecks.isKnownProblemDevice();
            if (quirkRegistry2.shouldEnable(ImageCaptureFailedWhenVideoCaptureIsBoundQuirk.class, z9)) {
                arrayList.add(new ImageCaptureFailedWhenVideoCaptureIsBoundQuirk());
            }
            boolean zTemporalNoise = false;
            // Only this exact model, and only on a LENS_FACING 0 camera, turns this default on.
            if ("Pixel 8".equalsIgnoreCase(model)) {
                Integer num12 = (Integer) ((CharacteristicsProvider) cameraInfoImpl2).get(CameraCharacteristics.LENS_FACING);
                zTemporalNoise = num12 != null && num12.intValue() == 0;
            }
            if (quirkRegistry2.shouldEnable(TemporalNoiseQuirk.class, zTemporalNoise)) {
                arrayList.add(new TemporalNoiseQuirk());
            }
            String lowerCase = model.toLowerCase(Locale.ROOT);
            // Set membership uses the lower-cased model computed just above. The last clause
            // compares the raw model case-insensitively.
            boolean zVideoSnapshot = ImageCaptureFailedForVideoSnapshotQuirk.a.contains(lowerCase) || DeviceChecks.isKnownProblemDevice()
                    || ((manufacturer2.equalsIgnoreCase("Huawei") || Build.BRAND.equalsIgnoreCase("Huawei")) && "FIG-LX1".equalsIgnoreCase(model));
            if (quirkRegistry2.shouldEnable(ImageCaptureFailedForVideoSnapshotQuirk.class, zVideoSnapshot)) {
                arrayList.add(new ImageCaptureFailedForVideoSnapshotQuirk());
            }
            if (quirkRegistry2.shouldEnable(AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk.class, CompatFlags.isAffected())) {
                arrayList.add(new AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk());
            }
            List list = UltraWideFlashCaptureUnderexposureQuirk.a;
            boolean z2 = false;
            // With an empty list the default stays false and nothing is iterated.
            if (list == null || !list.isEmpty()) {
                Iterator it3 = list.iterator();
                while (it3.hasNext()) {
                    String str4 = (String) it3.next();
                    String lowerCase2 = Build.MODEL.toLowerCase(Locale.ROOT);
                    // The first list entry found in the lower-cased model decides, and it also
                    // needs LENS_FACING 1.
                    if (StringSearch.contains(lowerCase2, str4, false)) {
                        Integer num13 = (Integer) ((CharacteristicsProvider) cameraInfoImpl2).get(CameraCharacteristics.LENS_FACING);
                        z2 = num13 != null && num13.intValue() == 1;
                        break;
                    }
                }
            }
            if (quirkRegistry2.shouldEnable(UltraWideFlashCaptureUnderexposureQuirk.class, z2)) {
                arrayList.add(new UltraWideFlashCaptureUnderexposureQuirk());
            }
            // Quirks are kept in the order they were tested, and the full list is logged before
            // returning.
            QuirkSettings quirkSettings = new QuirkSettings(arrayList);
            LogGate.log("CameraQuirks", "camera2 CameraQuirks = " + QuirkSettings.describe(quirkSettings));
            return quirkSettings;
        }
        // Reached only when camera info is null. The list is still empty, so callers get settings
        // with no quirks rather than an exception.
        if (LogGate.isLoggable(6, "CXCP")) {
            Log.e("CXCP", "Failed to enable quirks: camera metadata injection failed");
        }
        return new QuirkSettings(arrayList);
      }
      case 6: {
        // Kinds 6 and 7 form a two-step chain: kind 7 reads the SessionHolder out of a
        // StateHolder, and kind 6 reads the Session out of a SessionHolder.
        return ((SessionHolder) obj).ref.get();
      }
      case 7: {
        return (SessionHolder) ((StateHolder) obj).ref.get();
      }
      // Only sets the flag and never clears it, so invoking this repeatedly has the same effect as
      // invoking it once.
      case 8: {
        ((ChangeFlag) obj).value = true;
        return Unit.INSTANCE;
      }
      case 9: {
        ClaimableTask claimableTask = (ClaimableTask) obj;
        boolean claimed = false;
        // The check and the state change happen under the task's lock, so at most one caller can
        // move a given task from QUEUED to CLAIMED.
        synchronized (claimableTask.lock) {
            // All three must hold: the task is still QUEUED, its thread is not interrupted, and
            // its condition returns true. The condition is evaluated last, so it runs only after
            // the other checks pass, and it runs while the lock is held.
            if (claimableTask.state == ClaimState.QUEUED && !claimableTask.thread.isInterrupted()
                    && (Boolean) claimableTask.condition.invoke()) {
                claimableTask.state = ClaimState.CLAIMED;
                claimed = true;
            }
        }
        // False means nothing changed: the task was no longer QUEUED, its thread was interrupted,
        // or its condition declined.
        return claimed;
      }
      case 10: {
        return build();
      }
      case 11: {
        // Returns whatever FramedMuxSession.runningState reports for the shared flag.
        return FramedMuxSession.runningState((AtomicBoolean) obj);
      }
      // Runs the FutureTask on the calling thread. FutureTask stores any exception in itself
      // rather than rethrowing it, so a failing task still returns Unit here.
      case 12: {
        ((FutureTask) obj).run();
        return Unit.INSTANCE;
      }
      case 13: {
        final Context context = ((PreferencesContext) obj).context;
        // Mode 0 opens the named preferences file as private to the app. An unset context goes to
        // Checks.throwUninitialized, and throw null ends the branch if that call returns.
        if (context != null) {
            return context.getSharedPreferences("FlutterSharedPreferences", 0);
        }
        Checks.throwUninitialized("context");
        throw null;
      }
      case 14: {
        PreparedAction scheduledAction = (PreparedAction) obj;
        // prepare() runs before the stored callback, so an exception from prepare() means the
        // callback never runs.
        scheduledAction.prepare();
        scheduledAction.callback.invoke();
        return Unit.INSTANCE;
      }
      case 15: {
        // Looks up the camera service from the holder's context on every call and casts it to
        // CameraManager.
        Object systemService = ((ScannerHolder) obj).context.getSystemService("camera");
        return (CameraManager) systemService;
      }
      case 16: {
        ((Function0) obj).invoke();
        return Unit.INSTANCE;
      }
      // Like kind 8, only sets a flag on the target and returns Unit.
      case 17: {
        ((DirtyFlag) obj).dirty = true;
        return Unit.INSTANCE;
      }
      case 18: {
        RadialMenuView radialMenuView = (RadialMenuView) obj;
        // The view is detached first. The pending-menu field is cleared only if it still points at
        // this same view, so a newer pending menu is left alone.
        PetOverlayController.detachView(radialMenuView);
        if (PetOverlayController.radialMenuPending == radialMenuView) {
            PetOverlayController.radialMenuPending = null;
        }
        return Unit.INSTANCE;
      }
      case 19: {
        View view = (View) obj;
        // True only when the view is off-window and also has no parent. A view that is still held
        // by a parent returns false.
        return !view.isAttachedToWindow() && view.getParent() == null;
      }
      case 20: {
        OverlayRequest overlayRequest = (OverlayRequest) obj;
        // The radial menu is dismissed only while the request's slot is still active; otherwise
        // nothing happens.
        if (PetOverlayController.isSlotActive(overlayRequest)) {
            PetOverlayController.dismissRadialMenu(true);
        }
        return Unit.INSTANCE;
      }
      case 21: {
        // Passes the tapped bubble entry to PetOverlayController and returns Unit.
        PetOverlayController.onBubbleTapped((BubbleEntry) obj);
        return Unit.INSTANCE;
      }
      case 22: {
        DispatchRequest dispatchRequest = (DispatchRequest) obj;
        // Forwards the request's path and its three arguments, with the dispatcher's last two
        // parameters fixed to null.
        return dispatchRequest.dispatcher.dispatch(dispatchRequest.path, dispatchRequest.primaryArgument, dispatchRequest.secondaryArgument, dispatchRequest.tertiaryArgument, null, null);
      }
      case 23: {
        // Returns the result of the launcher timer's await, called with the fixed limit given
        // here.
        return ((AppLauncher) obj).timer.await(600000L);
      }
      case 24: {
        Dialog dialog = (Dialog) obj;
        // Any Throwable from dismiss() is caught and turned into a failure value, so a failed
        // dismissal never escapes invoke(). The branch returns Unit either way.
        try {
            dialog.dismiss();
        } catch (Throwable th) {
            FailureFactory.create(th);
        }
        return Unit.INSTANCE;
      }
      case 25: {
        PhonePromptRequest phonePromptRequest = (PhonePromptRequest) obj;
        // The request is passed to its own handler, and whatever the handler returns is the
        // result.
        return phonePromptRequest.handler.invoke(phonePromptRequest);
      }
      case 26: {
        // The storage supplies the file, and only the extension preferences_pb is accepted. For
        // example, prefs.preferences_pb returns its absolute form, while prefs.json is reported
        // through ArgumentErrors.raise.
        File file = (File) ((AndroidPreferencesStorage) obj).invoke();
        File absoluteFile = null;
        if (FileIo.extension(file).equals("preferences_pb")) {
            absoluteFile = file.getAbsoluteFile();
        } else {
            ArgumentErrors.raise("File extension for file: ", file,
                    " does not match required extension for Preferences file: preferences_pb");
        }
        return absoluteFile;
      }
      case 27: {
        return ProbeActivitySession.describe((ProbeActivitySession) obj);
      }
      case 28: {
        PromptState promptState = (PromptState) obj;
        OutcomeStatus stopCause = OutcomeStatus.STOPPED;
        // A snapshot with no reason is recorded as stale, otherwise its own reason is kept. In
        // both cases the state moves to STOPPED.
        String reason = promptState.outcome != null ? promptState.outcome.reason : null;
        PromptState.complete(promptState, stopCause, reason == null ? "stale" : reason, null, 4);
        return Unit.INSTANCE;
      }
      default: {
        // Every kind outside 0 to 28 reaches this branch, so target must then be a RuntimeInstaller (its install sync).
        RuntimeInstaller syncTask = (RuntimeInstaller) obj;
        Function1 logSink = syncTask.log;
        // The finally block logs the elapsed time even when the action throws. The exception still
        // propagates after logging.
        long nanoTime = System.nanoTime();
        try {
            syncTask.dispatcher.invoke();
        } finally {
            // Nanoseconds are divided by 1000000 into whole milliseconds, truncating. For example,
            // 2499999 ns logs as 2 ms.
            logSink.invoke("[dsh-app] install sync: " + (System.nanoTime() - nanoTime) / 1000000L + " ms");
        }
        return Unit.INSTANCE;
      }
    }
  }

  // Collects app, device, runtime manifest, voice and crash evidence into one diagnostics map.
  private final Object build() {
    // Reached only from kind 10, so target must be a DiagnosticInput.
    DiagnosticInput diagnosticInput = (DiagnosticInput) this.target;
    Object objC;
    // A failed package lookup is captured as a Result failure, so the version fields become null
    // instead of aborting the report.
    try {
        Context context0 = diagnosticInput.context;
        // The context is re-read and null-checked before each use. When it is unset,
        // throwUninitialized is called rather than building partial data.
        if (context0 == null) {
            Checks.throwUninitialized("context");
            throw null;
        }
        PackageManager packageManager = context0.getPackageManager();
        Context context1 = diagnosticInput.context;
        if (context1 == null) {
            Checks.throwUninitialized("context");
            throw null;
        }
        objC = packageManager.getPackageInfo(context1.getPackageName(), 0);
    } catch (Throwable th) {
        objC = ResultUtils.failure(th);
    }
    PackageInfo packageInfo = (PackageInfo) (objC instanceof Result.Failure ? null : objC);
    String str = packageInfo == null ? null : packageInfo.versionName;
    EventEntry eventEntry = new EventEntry("versionName", str);
    // API 28 and above use the long version code. Older releases widen the int versionCode to
    // long.
    Long lValueOf = packageInfo == null ? null : Long.valueOf(Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode);
    EventEntry eventEntry2 = new EventEntry("versionCode", lValueOf);
    Context context = diagnosticInput.context;
    if (context == null) {
        Checks.throwUninitialized("context");
        throw null;
    }
    String str2 = context.getApplicationInfo().nativeLibraryDir;
    // Only the last path segment of the native library directory is reported. For example, a
    // directory ending in /lib/arm64 yields arm64.
    String name = str2 == null ? null : new File(str2).getName();
    Map mapF = MapFactory.of(eventEntry, eventEntry2, new EventEntry("abi", name));
    EventEntry eventEntry4 = new EventEntry("app", mapF);
    // If getMemoryInfo throws, the failure is swallowed and memoryInfo keeps its freshly
    // constructed values, which memoryMb then reports.
    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
    try {
        Context context2 = diagnosticInput.context;
        if (context2 == null) {
            Checks.throwUninitialized("context");
            throw null;
        }
        Object systemService = context2.getSystemService("activity");
        ((ActivityManager) systemService).getMemoryInfo(memoryInfo);
    } catch (Throwable th2) {
        FailureFactory.create(th2);
    }
    EventEntry eventEntry5 = new EventEntry("manufacturer", Build.MANUFACTURER);
    EventEntry eventEntry6 = new EventEntry("brand", Build.BRAND);
    EventEntry eventEntry7 = new EventEntry("model", Build.MODEL);
    EventEntry eventEntry8 = new EventEntry("android", Build.VERSION.RELEASE);
    Integer num = Build.VERSION.SDK_INT;
    EventEntry eventEntry9 = new EventEntry("sdkInt", num);
    String[] strArr = Build.SUPPORTED_ABIS;
    List listP = ByteArrayFormatter.asList(strArr);
    EventEntry eventEntry10 = new EventEntry("abis", listP);
    // Bytes are divided by 1048576 into whole MB, truncating. For example, 3221225472 bytes
    // becomes 3072.
    Long lValueOf2 = memoryInfo.totalMem / 1048576L;
    EventEntry eventEntry11 = new EventEntry("memoryMb", lValueOf2);
    Context context3 = diagnosticInput.context;
    if (context3 == null) {
        Checks.throwUninitialized("context");
        throw null;
    }
    // Usable space of the app's files directory, divided the same way. This call is not wrapped in
    // a Result, so a failure here propagates out of build().
    Long lValueOf3 = context3.getFilesDir().getUsableSpace() / 1048576L;
    EventEntry eventEntry12 = new EventEntry("freeStorageMb", lValueOf3);
    Context context4 = diagnosticInput.context;
    if (context4 == null) {
        Checks.throwUninitialized("context");
        throw null;
    }
    DisplayMetrics displayMetrics = context4.getResources().getDisplayMetrics();
    Integer numValueOf = displayMetrics.widthPixels;
    EventEntry eventEntry13 = new EventEntry("widthPx", numValueOf);
    Integer numValueOf2 = displayMetrics.heightPixels;
    EventEntry eventEntry14 = new EventEntry("heightPx", numValueOf2);
    Float fValueOf = displayMetrics.density;
    EventEntry eventEntry15 = new EventEntry("density", fValueOf);
    Integer numValueOf3 = displayMetrics.densityDpi;
    EventEntry eventEntry16 = new EventEntry("densityDpi", numValueOf3);
    Context context5 = diagnosticInput.context;
    if (context5 == null) {
        Checks.throwUninitialized("context");
        throw null;
    }
    Float fontScale = context5.getResources().getConfiguration().fontScale;
    EventEntry eventEntry17 = new EventEntry("fontScale", fontScale);
    Map mapF2 = MapFactory.of(eventEntry13, eventEntry14, eventEntry15, eventEntry16, eventEntry17);
    EventEntry eventEntry18 = new EventEntry("display", mapF2);
    // The display map is nested inside the device map, next to the build and memory fields.
    Map mapF3 = MapFactory.of(eventEntry5, eventEntry6, eventEntry7, eventEntry8, eventEntry9, eventEntry10, eventEntry11, eventEntry12, eventEntry18);
    EventEntry eventEntry19 = new EventEntry("device", mapF3);
    Object objC2;
    try {
        Context context6 = diagnosticInput.context;
        if (context6 == null) {
            Checks.throwUninitialized("context");
            throw null;
        }
        // A missing or unreadable runtime manifest becomes a failure Result, and the manifest is
        // then reported as an empty map.
        objC2 = RuntimeManifest.load(context6).json;
    } catch (Throwable th3) {
        objC2 = ResultUtils.failure(th3);
    }
    JSONObject jSONObject = (JSONObject) (objC2 instanceof Result.Failure ? null : objC2);
    Object manifest;
    if (jSONObject == null) {
        manifest = MapsKt.emptyMap();
    } else {
        JSONObject jSONObjectOptJSONObject = jSONObject.optJSONObject("entries");
        EventEntry eventEntry20 = new EventEntry("runtimeVersion", JsonFields.getString(jSONObject, "runtimeVersion"));
        EventEntry eventEntry21 = new EventEntry("abi", JsonFields.getString(jSONObject, "abi"));
        EventEntry eventEntry22 = new EventEntry("dshVersion", JsonFields.getString(jSONObject, "dshVersion"));
        EventEntry eventEntry23 = new EventEntry("nodeVersion", JsonFields.getString(jSONObject, "nodeVersion"));
        EventEntry eventEntry24 = new EventEntry("pnpmVersion", JsonFields.getString(jSONObject, "pnpmVersion"));
        EventEntry eventEntry25 = new EventEntry("ubuntuVersion", JsonFields.getString(jSONObject, "ubuntuVersion"));
        EventEntry eventEntry26 = new EventEntry("prootVersion", JsonFields.getString(jSONObject, "prootVersion"));
        // A negative value, including the -1 default used when a key is absent, becomes null and
        // is dropped below.
        Long lValueOf4 = jSONObject.optLong("rootfsBytes", -1L);
        Long l = lValueOf4.longValue() >= 0 ? lValueOf4 : null;
        EventEntry eventEntry27 = new EventEntry("rootfsBytes", l);
        Long lValueOf5 = jSONObject.optLong("uncompressedBytes", -1L);
        Long l2 = lValueOf5.longValue() >= 0 ? lValueOf5 : null;
        EventEntry eventEntry28 = new EventEntry("uncompressedBytes", l2);
        // The files count comes from entries.file. Without an entries object it is null and
        // likewise dropped.
        Long lValueOf6 = jSONObjectOptJSONObject == null ? null : Long.valueOf(jSONObjectOptJSONObject.optLong("file", -1L));
        EventEntry eventEntry29 = new EventEntry("files", (lValueOf6 == null || lValueOf6.longValue() >= 0) ? lValueOf6 : null);
        Map mapF4 = MapFactory.of(eventEntry20, eventEntry21, eventEntry22, eventEntry23, eventEntry24, eventEntry25, eventEntry26, eventEntry27, eventEntry28, eventEntry29);
        final LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Null-valued entries are removed, so the manifest holds only fields that have values. The
        // LinkedHashMap keeps the iteration order of mapF4.
        for (Map.Entry entry : (Iterable<Map.Entry>) mapF4.entrySet()) {
            if (entry.getValue() != null) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        manifest = linkedHashMap;
    }
    EventEntry eventEntry30 = new EventEntry("manifest", manifest);
    Context context7 = diagnosticInput.context;
    if (context7 == null) {
        Checks.throwUninitialized("context");
        throw null;
    }
    // The recognizer info is read once and reused for both its own map and the reliability check.
    RecognizerInfo recognizerInfoI = RecognizerDiagnostics.query(context7);
    Object objC3;
    try {
        // Lists every service that answers the speech RecognitionService intent, naming each as a
        // flattened component name.
        List<ResolveInfo> services = context7.getPackageManager()
                .queryIntentServices(new Intent("android.speech.RecognitionService"), 0);
        ArrayList serviceNames = new ArrayList();
        for (ResolveInfo resolveInfo : services) {
            ServiceInfo serviceInfo = resolveInfo.serviceInfo;
            String serviceName;
            if (serviceInfo != null) {
                String flattened = new ComponentName(serviceInfo.packageName, serviceInfo.name).flattenToString();
                // Each name goes through StringUtils.truncate with 256, and entries without
                // service info are skipped.
                serviceName = StringUtils.truncate(256, flattened);
            } else {
                serviceName = null;
            }
            if (serviceName != null) {
                serviceNames.add(serviceName);
            }
        }
        // Names are deduplicated, sorted and capped at 16, so the list is stable across calls and
        // bounded in size.
        objC3 = ListUtils.take(ListUtils.sorted(ListUtils.toList(ListUtils.toLinkedSet(serviceNames))), 16);
    } catch (Throwable th4) {
        objC3 = ResultUtils.failure(th4);
    }
    List emptyList = EmptyList.INSTANCE;
    // A failed query reports an empty list instead of failing the whole report.
    List listR = (List) (objC3 instanceof Result.Failure ? emptyList : objC3);
    LinkedHashMap recognizerMap = recognizerInfoI.toMap();
    Boolean systemUnreliable = RecognizerDiagnostics.systemUnreliable(context7, recognizerInfoI);
    List listM = RecognizerDiagnostics.recentFailures(context7);
    Map mapF5 = MapFactory.of(new EventEntry("systemUnreliable", systemUnreliable), new EventEntry("visibleServices", listR),
            new EventEntry("recentFailures", listM), new EventEntry("onDeviceFactoryProbed", Boolean.FALSE));
    // The four fixed voice entries are combined with the recognizer's own map through
    // MapFactory.plus. onDeviceFactoryProbed is always false here.
    EventEntry eventEntry32 = new EventEntry("voice", MapFactory.plus(recognizerMap, mapF5));
    Context context8 = diagnosticInput.context;
    if (context8 == null) {
        Checks.throwUninitialized("context");
        throw null;
    }
    Map mapF6;
    // Stored evidence is read under DiagnosticEvidence.LOCK, so these reads never interleave with
    // other code that holds the same lock.
    synchronized (DiagnosticEvidence.LOCK) {
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        // Both reads are given linkedHashMap2, which also collects the availability flags. The
        // processExits flag is added to it below.
        List listB = DiagnosticEvidence.readEntries(linkedHashMap2, context8, "appErrors");
        List voiceStages = DiagnosticEvidence.readEntries(linkedHashMap2, context8, "voiceStages");
        List processExits = emptyList;
        // Below API 30 the exits are marked unsupported and the list stays empty.
        if (Build.VERSION.SDK_INT < 30) {
            linkedHashMap2.put("processExits", "unsupported");
        } else {
            Object objC4;
            try {
                Object systemService2 = context8.getSystemService("activity");
                Iterable processExitReasons = SdkCompat.getProcessExitReasons((ActivityManager) systemService2, context8.getPackageName());
                ArrayList arrayList2 = new ArrayList();
                for (Object obj2 : processExitReasons) {
                    // Keeps only exits whose package UID equals this app's UID, then takes the
                    // first 8 in the order the query returned them.
                    if (((ApplicationExitInfo) obj2).getPackageUid() == context8.getApplicationInfo().uid) {
                        arrayList2.add(obj2);
                    }
                }
                Iterable recentExits = ListUtils.take(arrayList2, 8);
                ArrayList arrayList3 = new ArrayList(CollectionUtils.sizeOrDefault(recentExits));
                for (Object exit : recentExits) {
                    ApplicationExitInfo applicationExitInfo = (ApplicationExitInfo) exit;
                    // Each exit becomes a six-field map. The pss and rss values are labelled in
                    // kilobytes.
                    Long lValueOf7 = applicationExitInfo.getTimestamp();
                    EventEntry eventEntry33 = new EventEntry("at", lValueOf7);
                    Integer numValueOf4 = applicationExitInfo.getReason();
                    EventEntry eventEntry34 = new EventEntry("reason", numValueOf4);
                    Integer numValueOf5 = applicationExitInfo.getStatus();
                    EventEntry eventEntry35 = new EventEntry("status", numValueOf5);
                    Integer numValueOf6 = applicationExitInfo.getImportance();
                    EventEntry eventEntry36 = new EventEntry("importance", numValueOf6);
                    Long lValueOf8 = applicationExitInfo.getPss();
                    EventEntry eventEntry37 = new EventEntry("pssKb", lValueOf8);
                    Long lValueOf9 = applicationExitInfo.getRss();
                    EventEntry eventEntry38 = new EventEntry("rssKb", lValueOf9);
                    arrayList3.add(MapFactory.of(eventEntry33, eventEntry34, eventEntry35, eventEntry36, eventEntry37, eventEntry38));
                }
                objC4 = arrayList3;
            } catch (Throwable th5) {
                objC4 = new Result.Failure(th5);
            }
            // Availability separates a query that threw (unavailable) from one that succeeded
            // (available). A failure still yields an empty exits list.
            linkedHashMap2.put("processExits", !(objC4 instanceof Result.Failure) ? "available" : "unavailable");
            EmptyList empty = EmptyList.INSTANCE;
            processExits = (List) (objC4 instanceof Result.Failure ? empty : objC4);
        }
        EventEntry eventEntry39 = new EventEntry("appErrors", listB);
        EventEntry eventEntry40 = new EventEntry("voiceStages", voiceStages);
        EventEntry eventEntry41 = new EventEntry("processExits", processExits);
        EventEntry eventEntry42 = new EventEntry("availability", linkedHashMap2);
        // These limits are placed in the report as fixed values; this method itself does not cap
        // the evidence lists by them.
        Integer maxEntries = 40;
        Integer maxBytes = 65536;
        Map limits = MapFactory.of(new EventEntry("maxEntries", maxEntries), new EventEntry("maxBytes", maxBytes));
        EventEntry eventEntry43 = new EventEntry("limits", limits);
        mapF6 = MapFactory.of(eventEntry39, eventEntry40, eventEntry41, eventEntry42, eventEntry43);
    }
    // The result has five top-level keys: app, device, manifest, voice and evidence.
    return MapFactory.of(eventEntry4, eventEntry19, eventEntry30, eventEntry32, new EventEntry("evidence", mapF6));
  }

  /**
   * The caller must pair each kind with a target of the type its branch casts to. Nothing is
   * checked until invoke() runs.
   */
  public TaskDispatcher(int i, Object obj) {
    this.kind = i;
    this.target = obj;
  }
}
