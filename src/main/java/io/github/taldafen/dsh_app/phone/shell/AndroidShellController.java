/*
 * The android_shell tool's backends: the user turns it on with one backend, "shizuku" or "adb"
 * (the app's own wireless-ADB connection). Settings live in the "dsh_phone_shell" preferences.
 * Commands (run) run as jobs that cancelAll ends.
 */
package io.github.taldafen.dsh_app.phone.shell;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import io.github.muntashirakon.adb.AdbStream;
import rikka.shizuku.Shizuku;

import unnamed.DispatchLambda;
import unnamed.EventEntry;
import unnamed.Logger;
import unnamed.MapFactory;
import unnamed.SwitchRunnable;

public final class AndroidShellController {
    public final Context context;
    public final SharedPreferences prefs;
    private final Set<Process> jobs = ConcurrentHashMap.newKeySet();
    /** The commands running over ADB. */
    private final Set<ShellLink> links = ConcurrentHashMap.newKeySet();
    private final ScheduledExecutorService timeouts =
            Executors.newSingleThreadScheduledExecutor(runnable -> Logger.newThread(runnable, "dsh-shell-timeout", true));
    public final ShellAdbBackend adb;

    public AndroidShellController(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("dsh_phone_shell", Context.MODE_PRIVATE);
        this.adb = new ShellAdbBackend(context);
    }

    private static Map<String, Object> failure(String errorCode) {
        return MapFactory.of(new EventEntry("ok", Boolean.FALSE), new EventEntry("errorCode", errorCode));
    }

    public final Map<String, Object> status() {
        LinkedHashMap<String, Object> status = new LinkedHashMap<>();
        status.put("enabled", prefs.getBoolean("enabled", false));
        status.put("backend", prefs.getString("backend", null));
        status.put("ready", "adb".equals(prefs.getString("backend", null)) && adb.connection.isConnected());
        status.put("running", jobs.size() + links.size());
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
            if (Shizuku.checkSelfPermission() != PackageManager.PERMISSION_GRANTED) {
                Shizuku.requestPermission(0);
            }
            return Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED
                    ? MapFactory.of(new EventEntry("ok", Boolean.TRUE)) : failure("permissionDenied");
        } catch (IllegalStateException notRunning) {
            return failure("shizukuUnavailable");
        }
    }

    /** {ok: true}, or {ok: false, errorCode} for a step of the ADB connection that answered one. */
    public static Map<String, Object> answer(String errorCode) {
        return errorCode == null ? MapFactory.of(new EventEntry("ok", Boolean.TRUE)) : failure(errorCode);
    }

    /** Starts looking for wireless debugging's pairing and connect ports. */
    public final Map<String, Object> startPairing() {
        adb.discover();
        return answer(null);
    }

    public final Map<String, Object> pairAdb(String code, Integer port) {
        return answer(adb.pair(code, port));
    }

    public final Map<String, Object> adbConnect(Integer port) {
        return answer(adb.connect(port));
    }

    /**
     * Runs one non-interactive sh command with the chosen backend, ended after timeoutMs:
     * {ok, identity, exitCode (null when it didn't end by itself or came over ADB), output (at most outputLimit
     * bytes of stdout and stderr), truncated, timedOut, cancelled}, or {ok: false, errorCode}.
     */
    public final Map<String, Object> run(String command, long timeoutMs, int outputLimit) {
        if (!"shizuku".equals(prefs.getString("backend", null))) {
            return runOverAdb(command, timeoutMs, outputLimit);
        }
        Process job;
        String identity;
        try {
            if (Shizuku.checkSelfPermission() != PackageManager.PERMISSION_GRANTED) {
                return failure("permissionDenied");
            }
            identity = "Shizuku uid " + Shizuku.getUid();
            job = Shizuku.newProcess(new String[]{"sh", "-c", command}, null, null);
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

    /** run over the app's ADB connection: the command goes to a shell on an ADB stream (ShellLink). */
    private Map<String, Object> runOverAdb(String command, long timeoutMs, int outputLimit) {
        AdbStream stream = adb.open("shell:");
        if (stream == null) {
            return failure("adbUnavailable");
        }
        ShellLink link = new ShellLink(stream.openInputStream(), stream.openOutputStream());
        links.add(link);
        ScheduledFuture<?> timeout = timeouts.schedule(new SwitchRunnable(25, link), timeoutMs, TimeUnit.MILLISECONDS);
        Bundle request = new Bundle();
        // the shell ends after the command; an ADB shell stream doesn't carry its exit status
        request.putString("command", command + "\nexit");
        Bundle reply = (Bundle) new DispatchLambda(link.cancelled, link.input, link.output, 12).invoke(request);
        timeout.cancel(false);
        // cancelAll took the link out; a link cancelled while still in is the timeout's
        boolean cancelled = !links.remove(link);
        boolean timedOut = !cancelled && reply.getBoolean("cancelled");
        ShellLink.runDeferred(link);
        byte[] output = reply.getString("output", "").getBytes(StandardCharsets.UTF_8);
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();
        result.put("ok", Boolean.TRUE);
        result.put("identity", "ADB shell uid 2000");
        result.put("exitCode", null);
        result.put("output", new String(output, 0, Math.min(output.length, outputLimit), StandardCharsets.UTF_8));
        result.put("truncated", output.length > outputLimit);
        result.put("timedOut", timedOut);
        result.put("cancelled", cancelled);
        return result;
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
        for (ShellLink link : links) {
            links.remove(link);
            ShellLink.runDeferred(link);
        }
    }
}
