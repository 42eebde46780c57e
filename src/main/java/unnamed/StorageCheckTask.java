/*
 * Runs a media save off the main thread and hands its outcome (or failure) back to the main thread,
 * where ResultCallbackRunnable answers Dart or asks for the storage permission first.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;

public final class StorageCheckTask implements Function0 {
    public final MediaSavePlugin plugin;
    public final Thunk save;
    public final MethodResult result;
    public final boolean askedAlready;
    public final Object token;
    public final PermissionRetryTask retry;

    public StorageCheckTask(MediaSavePlugin plugin, Thunk save, MethodResult result, boolean askedAlready, Object token, PermissionRetryTask retry) {
        this.plugin = plugin;
        this.save = save;
        this.result = result;
        this.askedAlready = askedAlready;
        this.token = token;
        this.retry = retry;
    }

    @Override
    public final Object invoke() {
        Object outcome;
        try {
            outcome = save.invoke();
        } catch (Throwable e) {
            outcome = ResultKt.createFailure(e);
        }
        plugin.mainHandler.post(new ResultCallbackRunnable(outcome, result, askedAlready, plugin, token, retry));
        return null;
    }
}
