/*
 * The android_shell tool's backends: the user turns it on with one backend, "shizuku" or "adb"
 * (the app's own wireless-ADB connection). Settings live in the "dsh_phone_shell" preferences.
 * Commands (run) run as jobs that cancelAll ends.
 */
package io.github.taldafen.dsh_app.phone.shell;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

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

    /**
     * Runs one non-interactive sh command with the chosen backend, ended after timeoutMs:
     * {ok, identity, exitCode (null when it didn't end by itself), output (at most outputLimit
     * bytes of stdout and stderr), truncated, timedOut, cancelled}, or {ok: false, errorCode}.
     */
    public final Map<String, Object> run(String command, long timeoutMs, int outputLimit) {
        if (!"shizuku".equals(prefs.getString("backend", null))) {
            // the app's own ADB connection never comes up (adbConnect answers adbUnavailable)
            return failure("adbUnavailable");
        }
        Process job;
        String identity;
        try {
            if (zz1.g() != PackageManager.PERMISSION_GRANTED) {
                return failure("permissionDenied");
            }
            identity = "Shizuku uid " + zz1.getUid();
            job = zz1.newProcess(new String[]{"sh", "-c", command}, null, null);
        } catch (IllegalStateException notRunning) {
            return failure("shizukuUnavailable");
        } catch (Exception e) {
            return failure("startFailed");
        }
        jobs.add(job);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        boolean[] truncated = new boolean[1];
        Thread[] readers = {drain(job.getInputStream(), output, outputLimit, truncated),
                drain(job.getErrorStream(), output, outputLimit, truncated)};
        boolean timedOut = false;
        try {
            job.getOutputStream().close();
            if (!job.waitFor(timeoutMs, TimeUnit.MILLISECONDS)) {
                timedOut = true;
                job.destroy();
                job.waitFor(1, TimeUnit.SECONDS);
            }
            for (Thread reader : readers) {
                reader.join(1000);
            }
        } catch (InterruptedException e) {
            job.destroy();
            Thread.currentThread().interrupt();
        } catch (IOException ignored) {
        }
        boolean cancelled = !jobs.contains(job);
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();
        result.put("ok", Boolean.TRUE);
        result.put("identity", identity);
        result.put("exitCode", timedOut || cancelled || job.isAlive() ? null : job.exitValue());
        synchronized (output) {
            result.put("output", new String(output.toByteArray(), StandardCharsets.UTF_8));
        }
        result.put("truncated", truncated[0]);
        result.put("timedOut", timedOut);
        result.put("cancelled", cancelled);
        return (Map<String, Object>) handleResult(this, new EventEntry(job, result));
    }

    /** Reads stream into output on its own thread, keeping at most limit bytes. */
    private static Thread drain(InputStream stream, ByteArrayOutputStream output, int limit, boolean[] truncated) {
        Thread reader = new Thread(() -> {
            byte[] buffer = new byte[4096];
            int read;
            try (InputStream in = stream) {
                while ((read = in.read(buffer)) >= 0) {
                    synchronized (output) {
                        int kept = Math.min(read, limit - output.size());
                        output.write(buffer, 0, Math.max(kept, 0));
                        truncated[0] |= kept < read;
                    }
                }
            } catch (IOException ended) {
            }
        }, "dsh-shell-output");
        reader.start();
        return reader;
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
