/*
 * One debug-probe command, by kind: 0 calls method cmd on the probe's handler with the broadcast's
 * extras (the intent in args, a kind 6 CommandArgs) as arguments and logs the reply as
 * "probe <seq> <cmd> ok|error|notImplemented ...".
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ProbeWorker implements Runnable {
    public final ProbeController controller;
    public final int seq;
    public final String cmd;
    public final CommandArgs args;
    public final int kind;

    public ProbeWorker(ProbeController controller, int seq, String cmd, CommandArgs args, int kind) {
        this.controller = controller;
        this.seq = seq;
        this.cmd = cmd;
        this.args = args;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // A LinkedHashMap keeps the arguments in the order the extras' key set yields them.
        Map arguments = new LinkedHashMap();
        // args.value must hold the probe's Intent; the cast throws outside the try otherwise.
        Bundle extras = ((Intent) this.args.value).getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                // The cmd and seq extras identify the probe command itself and are left out of the
                // method arguments; every other extra is passed as is.
                if (!key.equals("cmd") && !key.equals("seq")) {
                    arguments.put(key, extras.get(key));
                }
            }
        }
        // For seq 7 and cmd "ping" every log line starts "probe 7 ping ".
        String prefix = "probe " + this.seq + " " + this.cmd + " ";
        try {
            // The reply is only logged whenever the handler calls it; nothing is sent back to the
            // broadcaster.
            this.controller.handler.onMethodCall(new MethodCall(this.cmd, arguments), new MethodResult() {
                @Override
                public void success(Object result) {
                    // String concatenation prints a null result as "null".
                    Log.i("dsh-probe", prefix + "ok " + result);
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    // Only the code and message are logged; errorDetails is dropped.
                    Log.i("dsh-probe", prefix + "error " + errorCode + " " + errorMessage);
                }

                @Override
                public void notImplemented() {
                    Log.i("dsh-probe", prefix + "notImplemented");
                }
            });
        } catch (Exception e) {
            // Catches only exceptions thrown while onMethodCall runs, logging them as a warning
            // with the stack trace.
            Log.w("dsh-probe", prefix + "failed", e);
        }
    }
}
