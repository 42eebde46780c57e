/*
 * Stand-in for kotlinx-coroutines' JobNode (a completion handler) under an R8 name: a handler
 * registered on a job, run once with the job's failure cause (null when it completed normally).
 * getState returns the job it is registered on; dispose takes it off that job.
 */
package unnamed;

public abstract class CancelHandler implements DisposableHandle {
    public JobCore job;

    public abstract boolean shouldSkip();

    public abstract void handleCancellation(Throwable cause);

    public final JobCore getState() {
        return job;
    }

    @Override
    public void dispose() {
        job.removeHandler(this);
    }
}
