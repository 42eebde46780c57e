/*
 * Whether input reaches a background display: the helper answers the probe through receiver, and
 * result completes with its answer.
 */
package io.github.taldafen.dsh_app.phone.background;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import java.util.concurrent.CompletableFuture;

public final class BackgroundInputProbe {
    public final CompletableFuture<Bundle> result = new CompletableFuture<>();
    public final ResultReceiver receiver;

    public BackgroundInputProbe(Handler handler) {
        this.receiver = new BackgroundInputProbe$receiver$1(this, handler);
    }
}
