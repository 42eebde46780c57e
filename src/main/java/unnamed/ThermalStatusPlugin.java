/*
 * Bridges device thermal state to a method channel and an event stream. Attaching resets the
 * per-attach state and registers a method handler and this object as the stream handler; on API 29
 * and later it also subscribes to PowerManager thermal status changes. Each attach increments a
 * generation number and passes it to the method handler, the thermal callback and a background
 * task. Status and cooling time live in thermalState. sendPayload and onListen push the map built
 * by buildPayload, and scheduleRecoveryCheck posts recoveryRunnable on the main handler once the
 * cooling period has passed.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Result;
import kotlin.Unit;

public final class ThermalStatusPlugin implements EngineAttachable, EventChannel.StreamHandler {
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Incremented on every attach; the new value is handed to each object created during that
     * attach.
     */
    public long thermal$generation;
    /**
     * Counts sendPayload calls and is reported as the payload's "sequence"; onListen sends a
     * payload without incrementing it.
     */
    public long thermal$sequence;
    public boolean thermal$attached;
    /**
     * Simple class name of the last failure while registering or reading thermal status, or
     * "power_manager_unavailable"; reset to null on attach.
     */
    public String thermal$listenerError;
    /**
     * Set only after addThermalStatusListener returns, so buildPayload's "listening" is true only
     * for a successful registration.
     */
    public ThermalCallback thermal$listener;
    public EventSink3 thermal$events;
    public DeviceProfile thermal$deviceProfile;
    public ThermalState thermalState = new ThermalState();
    public final ArrayList pendingCallbacks = new ArrayList<>();
    public final SwitchRunnable recoveryRunnable = new SwitchRunnable(5, this);

    @Override
    public void onListen(Object obj, EventChannel.EventSink eventListener) {
        EventSink3 eventSink = (EventSink3) eventListener;
        this.thermal$events = eventSink;
        if (this.thermal$deviceProfile != null) {
            eventSink.success(buildPayload());
        }
    }

    @Override
    public void onCancel(Object obj) {
        this.thermal$events = null;
    }

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding binding) {
        this.thermal$attached = true;
        // The generation is computed before anything is registered, so the method handler, the
        // callback and the background task all carry the same value.
        final long j = this.thermal$generation + 1;
        this.thermal$generation = j;
        this.thermal$deviceProfile = null;
        this.thermalState = new ThermalState();
        this.thermal$listenerError = null;
        this.thermal$listener = null;
        final Context context = binding.applicationContext;
        new MethodChannel(binding.binaryMessenger, "dsh/performance").setMethodCallHandler(new ThermalMethodHandler(this, j));
        new EventChannel(binding.binaryMessenger, "dsh/performance/events").setStreamHandler(this);
        // addThermalStatusListener and getCurrentThermalStatus need API 29; on older devices no
        // listener is set, and the payload reports supported=false and listening=false.
        if (Build.VERSION.SDK_INT >= 29) {
            Object systemService = context.getSystemService(Context.POWER_SERVICE);
            final PowerManager powerManager = systemService instanceof PowerManager ? (PowerManager) systemService : null;
            final ThermalCallback thermalCallback = new ThermalCallback(this, j);
            Object registerResult;
            try {
                if (powerManager != null) {
                    // Callbacks go through a HandlerExecutor built with this plugin.
                    powerManager.addThermalStatusListener(new HandlerExecutor(0, this), thermalCallback);
                    this.thermal$listener = thermalCallback;
                    Object statusResult;
                    try {
                        // Seeds thermalState with the current status. A failure here is recorded
                        // in listenerError but does not remove the listener that is already
                        // registered.
                        statusResult = this.thermalState.updateStatus(powerManager.getCurrentThermalStatus(), SystemClock.uptimeMillis());
                    } catch (Throwable th) {
                        statusResult = new Result.Failure(th);
                    }
                    Throwable statusError = (statusResult instanceof Result.Failure ? ((Result.Failure) statusResult).exception : null);
                    if (statusError != null) {
                        this.thermal$listenerError = statusError.getClass().getSimpleName();
                    }
                    // Runs after seeding, so the timer uses the coolSinceUptimeMs that was just
                    // computed.
                    scheduleRecoveryCheck();
                } else {
                    this.thermal$listenerError = "power_manager_unavailable";
                }
                registerResult = Unit.INSTANCE;
            } catch (Throwable th2) {
                // A failure in addThermalStatusListener itself lands here, leaving
                // thermal$listener null.
                registerResult = ProviderHelpers.createFailure(th2);
            }
            Throwable registerError = (registerResult instanceof Result.Failure ? ((Result.Failure) registerResult).exception : null);
            if (registerError != null) {
                this.thermal$listenerError = registerError.getClass().getSimpleName();
            }
        }
        // The shared flag mirrors thermalState.lightweight only while a listener is registered;
        // otherwise it is null.
        FeatureFlags.cachedValue = this.thermal$listener != null ? Boolean.valueOf(this.thermalState.lightweight) : null;
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor(new WorkerThreadFactory(15));
        newSingleThreadExecutor.execute(new PendingCallback(this, context, j, 5));
        newSingleThreadExecutor.shutdown();
    }

    public final void sendPayload() {
        Boolean valueOf;
        ThermalCallback thermalCallback = this.thermal$listener;
        if (thermalCallback != null) {
            valueOf = Boolean.valueOf(this.thermalState.lightweight);
        } else {
            valueOf = null;
        }
        FeatureFlags.cachedValue = valueOf;
        // Incremented even when no one is subscribed, so a later subscriber sees how many updates
        // were produced.
        this.thermal$sequence += 1;
        EventSink3 eventSink = this.thermal$events;
        if (eventSink != null) {
            eventSink.success(buildPayload());
        }
    }

    public final Map buildPayload() {
        Long sequence = this.thermal$sequence;
        Pair pair = new Pair("sequence", sequence);
        DeviceProfile deviceProfile = this.thermal$deviceProfile;
        Map profileMap = deviceProfile != null ? deviceProfile.toProfileMap() : null;
        Pair pair2 = new Pair("device", profileMap);
        ThermalState state = this.thermalState;
        boolean supported = Build.VERSION.SDK_INT >= 29;
        boolean listening = this.thermal$listener != null;
        // recoveryAfterMs reports the same 30000 ms delay that scheduleRecoveryCheck uses; the two
        // must be changed together.
        Map thermalMap = MapsKt.mapOf(
                new Pair("supported", supported),
                new Pair("listening", listening),
                new Pair("status", (Integer) state.status),
                new Pair("lightweight", state.lightweight),
                new Pair("coolSinceUptimeMs", (Long) state.coolSinceUptimeMs),
                new Pair("recoveryAfterMs", 30000L));
        String listenerError = this.thermal$listenerError;
        Map thermalWithError;
        if (thermalMap.isEmpty()) {
            thermalWithError = Collections.singletonMap("listenerError", listenerError);
        } else {
            // Adds "listenerError" as a seventh key, which is null when no error has been
            // recorded.
            AbstractMap merged = new LinkedHashMap<>(thermalMap);
            merged.put("listenerError", listenerError);
            thermalWithError = merged;
        }
        return MapsKt.mapOf(pair, pair2, new Pair("thermal", thermalWithError));
    }

    public final void scheduleRecoveryCheck() {
        // Any earlier post is cleared first, so at most one check is pending; when
        // coolSinceUptimeMs is null, this only cancels.
        this.handler.removeCallbacks(this.recoveryRunnable);
        Long l = (Long) this.thermalState.coolSinceUptimeMs;
        Long l2 = null;
        // Recovery is checked 30 s after the device started cooling down.
        if (l != null) {
            l2 = Long.valueOf(l.longValue() + 30000);
        }
        if (l2 != null) {
            // Example: cooling began at uptime 10000 and it is now 25000, so the check is due at
            // 40000 and posted 15000 ms later; at uptime 50000 the delay would be negative and is
            // clamped to 0.
            long longValue = l2.longValue() - SystemClock.uptimeMillis();
            this.handler.postDelayed(this.recoveryRunnable, longValue < 0 ? 0L : longValue);
        }
    }
}
