/*
 * Starting the helper through su: the helper reports on its error stream, one line at a time;
 * "ready" completes started with the process, a line starting "error" fails it, any other line is
 * logged.
 */
package io.github.taldafen.dsh_app.phone.background;

import android.util.Log;

import java.util.concurrent.CompletableFuture;

import kotlin.Unit;

public final class RootStarter {
    public final CompletableFuture<RootProcess> started = new CompletableFuture<>();

    public static Object handleLine(RootStarter starter, RootProcess process, String line) {
        if (line.equals("ready")) {
            process.ready = true;
            starter.started.complete(process);
        } else if (line.startsWith("error")) {
            starter.started.completeExceptionally(new IllegalStateException(line));
        } else {
            Log.i("dsh-root", line);
        }
        return Unit.INSTANCE;
    }
}
