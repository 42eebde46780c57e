/*
 * The privileged helper reached over the app's own ADB connection: the framed mux runs on one ADB
 * stream. Work on the session stops once the stream is lost.
 */
package io.github.taldafen.dsh_app.phone.background;

import android.os.Bundle;

import io.github.muntashirakon.adb.AdbInputStream;
import io.github.muntashirakon.adb.AdbOutputStream;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

public final class AdbFramedSession implements PrivilegedChannel {
    public final FramedMuxSession mux;

    public AdbFramedSession(AdbInputStream input, AdbOutputStream output, long timeoutMillis, Executor callbacks) {
        this.mux = new FramedMuxSession(input, output, timeoutMillis, callbacks);
    }

    @Override
    public Bundle execute(Bundle request) {
        return mux.execute(request);
    }

    /** Runs action while the session is up (null once it is closed); a failing action closes it. */
    public static Object runAction(Function0 action, AdbFramedSession session) {
        if (!session.mux.running.get()) {
            return null;
        }
        try {
            return action.invoke();
        } catch (RuntimeException e) {
            session.mux.close();
            throw e;
        }
    }
}
