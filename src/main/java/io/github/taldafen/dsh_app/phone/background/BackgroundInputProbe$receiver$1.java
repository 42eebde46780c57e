/*
 * BackgroundInputProbe's receiver: keeps the helper's answer and hands it to the probe.
 */
package io.github.taldafen.dsh_app.phone.background;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import unnamed.DispatchingCallable;

public final class BackgroundInputProbe$receiver$1 extends ResultReceiver {
    private final BackgroundInputProbe probe;
    public int resultCode;
    public Bundle resultData;

    public BackgroundInputProbe$receiver$1(BackgroundInputProbe probe, Handler handler) {
        super(handler);
        this.probe = probe;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        this.resultCode = resultCode;
        this.resultData = resultData;
        new DispatchingCallable(this, probe, 6).invoke();
    }

    /** The probe's answer: the data, with "ok" from the result code (0 is ok). */
    public static Object deliver(ResultReceiver receiver, BackgroundInputProbe probe) {
        BackgroundInputProbe$receiver$1 answer = (BackgroundInputProbe$receiver$1) receiver;
        Bundle data = answer.resultData == null ? new Bundle() : new Bundle(answer.resultData);
        data.putBoolean("ok", answer.resultCode == 0);
        return probe.result.complete(data);
    }
}
