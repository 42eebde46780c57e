/*
 * The answers of the system input-method snapshot dialog that carry no snapshot: an error map naming
 * why it ended ("cancelled" when the dialog went away, "failed" when collecting threw).
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ImeSnapshots {
    public static final List keys = List.of("cancelled", "failed");

    public static Map forReason(String reason) {
        return Collections.singletonMap("error", reason);
    }
}
