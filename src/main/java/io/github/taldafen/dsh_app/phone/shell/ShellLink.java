/*
 * One android_shell command over the app's ADB connection: the command goes out on an ADB shell
 * stream and its output is read back until the stream ends or the link is cancelled.
 */
package io.github.taldafen.dsh_app.phone.shell;

import android.os.Bundle;

import io.github.muntashirakon.adb.AdbInputStream;
import io.github.muntashirakon.adb.AdbOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import unnamed.ChangeFlag;

public final class ShellLink {
    public static final Companion Companion = new Companion();

    public final ChangeFlag cancelled = new ChangeFlag();
    public final AdbInputStream input;
    public final AdbOutputStream output;

    public ShellLink(AdbInputStream input, AdbOutputStream output) {
        this.input = input;
        this.output = output;
    }

    public static final class Companion {
        private Companion() {
        }

        /** Runs request's "command"; the reply holds ok, output and whether it was cancelled. */
        public Bundle handleRequest(ChangeFlag cancelled, AdbInputStream input, AdbOutputStream output, Bundle request) {
            Bundle reply = new Bundle();
            ByteArrayOutputStream collected = new ByteArrayOutputStream();
            try {
                output.write((request.getString("command", "") + "\n").getBytes(StandardCharsets.UTF_8));
                output.flush();
                byte[] buffer = new byte[8192];
                int read;
                while (!cancelled.value && (read = input.read(buffer, 0, buffer.length)) >= 0) {
                    collected.write(buffer, 0, read);
                }
                reply.putBoolean("ok", !cancelled.value);
            } catch (IOException e) {
                reply.putBoolean("ok", false);
                reply.putString("errorCode", "linkLost");
            }
            reply.putBoolean("cancelled", cancelled.value);
            reply.putString("output", new String(collected.toByteArray(), StandardCharsets.UTF_8));
            return reply;
        }
    }

    /** Cancels the link and closes its stream. */
    public static void runDeferred(ShellLink link) {
        link.cancelled.value = true;
        try {
            link.input.close();
            link.output.close();
        } catch (IOException ignored) {
        }
    }
}
