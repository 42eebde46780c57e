/*
 * The answer to a skill-draft or skill-replay request that was refused: {kind: "rejected",
 * reason}, for example reason "invalid", "stale", "busy" or "unavailable".
 */
package unnamed;

import java.util.Map;

public final class ErrorResponses {
    private ErrorResponses() {
    }

    public static Map<String, Object> of(String reason) {
        return MapFactory.of(new EventEntry("kind", "rejected"), new EventEntry("reason", reason));
    }
}
