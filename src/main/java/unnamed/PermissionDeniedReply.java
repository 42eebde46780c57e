/*
 * Answers a media save whose storage permission was refused.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Each time invoke runs, it fails the held MethodResult with error code "permission" and no
 * details, then returns null as its Function0 result.
 */
public final class PermissionDeniedReply implements Function0 {
    public final MethodResult result;
    public final int kind;

    public PermissionDeniedReply(MethodResult result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        result.error("permission", "storage permission denied", null);
        return null;
    }
}
