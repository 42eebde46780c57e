/*
 * The job that brings back the privileged helper kept between tasks (BackgroundControl's keep),
 * off the main thread.
 */
package io.github.taldafen.dsh_app.phone.background;

import android.app.job.JobParameters;
import android.app.job.JobService;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.TaskRunnable2;

/**
 * Restores the kept privileged channel when the scheduler runs this job. onStartJob hands the
 * parameters to work on a single-thread executor and returns true, which keeps the job open until
 * runJob reports it finished without a reschedule.
 */
public final class PrivilegedKeepJob extends JobService {
    private final Executor executor = Executors.newSingleThreadExecutor();

    @Override
    public boolean onStartJob(JobParameters params) {
        executor.execute(new TaskRunnable2(this, params, 11));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false tells the scheduler not to retry the job if it is stopped before runJob
        // finishes.
        return false;
    }

    public static void runJob(PrivilegedKeepJob job, JobParameters params) {
        BackgroundControl.Companion.get(job).restoreKeptChannel();
        job.jobFinished(params, false);
    }
}
