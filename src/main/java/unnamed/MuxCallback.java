/*
 * Told the answer to one mux request: its reply, or null when the request failed or timed out.
 */
package unnamed;

import android.os.Bundle;

public interface MuxCallback {
    void onReply(long requestId, Bundle reply);
}
