/*
 * The android_shell tool's jobs in the privileged process: each job is a started process under its
 * id. runJob with mode 0 waits for the job and keeps its exit code; any other mode (1: its timeout,
 * posted to handler) ends it.
 */
package io.github.taldafen.dsh_app.phone.shell;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AndroidShellJobMain {
    public static final Map<Long, Process> jobs = new ConcurrentHashMap<>();
    public static final Map<Long, Integer> exitCodes = new ConcurrentHashMap<>();
    /** The thread job timeouts run on. */
    public static final Handler handler;

    static {
        HandlerThread thread = new HandlerThread("dsh-shell-jobs");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    private AndroidShellJobMain() {
    }

    public static void runJob(int mode, long jobId) {
        Process job = jobs.get(jobId);
        if (job == null) {
            return;
        }
        if (mode != 0) {
            job.destroy();
            jobs.remove(jobId);
            return;
        }
        try {
            exitCodes.put(jobId, job.waitFor());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        jobs.remove(jobId);
    }
}
