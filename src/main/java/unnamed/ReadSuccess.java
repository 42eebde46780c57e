/*
 * A screen read that succeeded (DispatchingCallable kind 26): the reply map and the commit token
 * that ties it to the capture it came from.
 */
package unnamed;

import java.util.Map;

public final class ReadSuccess {
    public final Map result;
    public final CaptureCommit commit;

    public ReadSuccess(Map result, CaptureCommit commit) {
        this.result = result;
        this.commit = commit;
    }
}
