/*
 * One request to the privileged helper about a background display: its op and its arguments.
 */
package unnamed;

import android.os.Bundle;

public final class DisplayRequest {
    public final String op;
    public final Bundle args;

    public DisplayRequest(String op, Bundle args) {
        this.op = op;
        this.args = args;
    }

    /** The request as the helper reads it: the arguments with "op" set. */
    public Bundle toBundle() {
        Bundle request = new Bundle(args);
        request.putString("op", op);
        return request;
    }
}
