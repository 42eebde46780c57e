/*
 * Runs a media save's storage check again: once the open permission request is answered (kind 0, which
 * may still ask), or after this save's own request was granted (kind 1, which asks no more).
 */
package unnamed;

public final class PermissionRetryTask implements Thunk {
    public final MediaSavePlugin plugin;
    public final MethodResult result;
    public final Object token;
    public final Thunk onGranted;
    public final int kind;

    public PermissionRetryTask(MediaSavePlugin plugin, MethodResult result, Object token, Thunk onGranted, int kind) {
        this.plugin = plugin;
        this.result = result;
        this.token = token;
        this.onGranted = onGranted;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        plugin.ensureStoragePermission(result, kind == 1, token, onGranted);
        return null;
    }
}
