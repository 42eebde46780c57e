/*
 * Self-update over the app's own ADB connection: the installer is the shell user (uid 2000) at the
 * other end of an ADB shell stream. install checks the APK's digest before pm starts (a mismatch is
 * refused as the installer service refuses it), sends pm's install command and then the APK, checked
 * again on the way, and reads pm's answer on the worker until the stream ends or the install deadline
 * passes. close lets the stream go off the caller's thread.
 */
package io.github.taldafen.dsh_app.update.privileged;

import io.github.muntashirakon.adb.AdbInputStream;
import io.github.muntashirakon.adb.AdbOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.Logger;
import unnamed.ModuleInvoker;
import unnamed.SwitchRunnable;

public final class SelfUpdateAdb implements SelfUpdateTransport {
    private final AdbInputStream input;
    private final AdbOutputStream output;
    private final AtomicBoolean closed = new AtomicBoolean();
    private final ExecutorService worker =
            Executors.newSingleThreadExecutor(runnable -> Logger.newThread(runnable, "dsh-update-adb", true));

    public SelfUpdateAdb(AdbInputStream input, AdbOutputStream output) {
        this.input = input;
        this.output = output;
    }

    @Override
    public int getUid() {
        return 2000;
    }

    @Override
    public void verifyIdentity() {
        if (closed.get()) {
            throw new IllegalStateException("permissionRequired");
        }
    }

    @Override
    public SelfUpdateReceipt install(PreparedSelfUpdate update, int userId, String requestId) {
        try {
            update.getSnapshot().verifyHash(update.getSha256());
        } catch (Exception e) {
            String code = SelfUpdateExceptionKt.stableSelfUpdateFailure(e).getCode();
            return new SelfUpdateReceipt(code.equals("storage") || code.equals("unavailable") ? code : "invalid", code);
        }
        Future<Object> answer = worker.submit(() -> new ModuleInvoker(3, this).invoke());
        long size = update.getSnapshot().getSize();
        try {
            String command = String.join(" ", SelfUpdatePolicy.INSTANCE.installArgv(userId, size));
            output.write((command + "\n").getBytes(StandardCharsets.UTF_8));
            try (InputStream apk = update.getSnapshot().input()) {
                SelfUpdatePolicy.INSTANCE.copyVerified(apk, output, size, update.getSha256());
            }
            output.flush();
            return SelfUpdatePolicy.INSTANCE.interpretOutput((String) answer.get(182L, TimeUnit.SECONDS), true, null);
        } catch (Exception e) {
            answer.cancel(true);
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            return SelfUpdatePolicy.INSTANCE.unknown();
        }
    }

    @Override
    public void close() {
        if (closed.compareAndSet(false, true)) {
            worker.shutdownNow();
            Logger.newThread(new SwitchRunnable(21, this), "dsh-update-adb-close", true).start();
        }
    }

    /** What the shell printed until the stream ended. */
    public static Object computeValue(SelfUpdateAdb transport) {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int read;
            while ((read = transport.input.read(buffer, 0, buffer.length)) >= 0) {
                printed.write(buffer, 0, read);
            }
        } catch (IOException ended) {
        }
        return new String(printed.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Closes the stream. */
    public static void runDeferred(SelfUpdateAdb transport) {
        try {
            transport.output.close();
            transport.input.close();
        } catch (IOException ignored) {
        }
    }
}
