/*
 * The android_shell tool's backends: the user turns it on with one backend, "shizuku" or "adb"
 * (the app's own wireless-ADB connection). Settings live in the "dsh_phone_shell" preferences.
 * Commands run as jobs that cancelAll ends.
 */
package io.github.taldafen.dsh_app.phone.shell;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;

import unnamed.EventEntry;
import unnamed.MapFactory;
import unnamed.zz1;

public final class AndroidShellController {
    public final Context context;
    public final SharedPreferences prefs;
    private final Set<Process> jobs = ConcurrentHashMap.newKeySet();

    public AndroidShellController(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("dsh_phone_shell", Context.MODE_PRIVATE);
    }

    private static Map<String, Object> failure(String errorCode) {
        return MapFactory.of(new EventEntry("ok", Boolean.FALSE), new EventEntry("errorCode", errorCode));
    }

    public final Map<String, Object> status() {
        LinkedHashMap<String, Object> status = new LinkedHashMap<>();
        status.put("enabled", prefs.getBoolean("enabled", false));
        status.put("backend", prefs.getString("backend", null));
        status.put("ready", false);
        status.put("running", jobs.size());
        return status;
    }

    /** Turns the tool on with a backend, or off. */
    public final Map<String, Object> configure(boolean enabled, String backend) {
        prefs.edit().putBoolean("enabled", enabled).putString("backend", backend).apply();
        if (!enabled) {
            cancelAll();
        }
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();
        result.put("ok", Boolean.TRUE);
        result.putAll(status());
        return result;
    }

    /** Asks Shizuku for its permission. */
    public final Map<String, Object> requestPermission() {
        try {
            if (zz1.g() != PackageManager.PERMISSION_GRANTED) {
                zz1.k(0);
            }
            return zz1.g() == PackageManager.PERMISSION_GRANTED
                    ? MapFactory.of(new EventEntry("ok", Boolean.TRUE)) : failure("permissionDenied");
        } catch (IllegalStateException notRunning) {
            return failure("shizukuUnavailable");
        }
    }

    /** Opens the system's wireless-debugging pairing. */
    public final Map<String, Object> startPairing() {
        return failure("adbUnavailable");
    }

    public final Map<String, Object> pairAdb(String code, Integer port) {
        return failure("adbUnavailable");
    }

    public final Map<String, Object> adbConnect(Integer port) {
        return failure("adbUnavailable");
    }

    /** Connects as adbConnect(port) does, while check (the action gate's epoch) still holds. */
    public final Map<String, Object> adbConnect(Integer port, Function0 check) {
        if (!Boolean.TRUE.equals(check.invoke())) {
            return failure("stale");
        }
        return adbConnect(port);
    }

    /** A command ended: (its process, its result) drops the process from the running ones; the result. */
    public static Object handleResult(AndroidShellController controller, EventEntry finished) {
        controller.jobs.remove(finished.first);
        return finished.second;
    }

    /** Ends every running command. */
    public final void cancelAll() {
        for (Process job : jobs) {
            job.destroy();
            jobs.remove(job);
        }
    }
}
