/*
 * finishTask on the handler's worker executor: while the engine attachment that took the call is
 * still the current one, ends the task through the controller and answers with whether it did; a
 * call from an earlier attachment answers false.
 */
package unnamed;

public final class FinishTaskRunnable implements Runnable {
    public final PhoneChannelHandler owner;
    public final Object token;
    public final Long taskId;
    public final String sessionId;
    public final ChannelResult result;
    public final String runId;
    public final Long generation;
    public final boolean reopen;
    public final String appSession;
    public final String host;

    public FinishTaskRunnable(PhoneChannelHandler owner, Object token, Long taskId, String sessionId,
            ChannelResult result, String runId, Long generation, boolean reopen, String appSession, String host) {
        this.owner = owner;
        this.token = token;
        this.taskId = taskId;
        this.sessionId = sessionId;
        this.result = result;
        this.runId = runId;
        this.generation = generation;
        this.reopen = reopen;
        this.appSession = appSession;
        this.host = host;
    }

    @Override
    public final void run() {
        boolean current = owner.engineAttached && owner.generationToken == token;
        boolean finished = current
                && owner.control.finishTask(taskId, sessionId, runId, generation, reopen, appSession, host);
        owner.mainHandler.post(() -> result.success(finished));
    }
}
