/*
 * Reads the arguments of "presentPrompt": requestId (1 to 200 characters, the id cancelPrompt
 * takes), kind ("confirm", "handoff" or "review"), message, origin, and the optional positive
 * taskId and label. Anything else gives null.
 */
package unnamed;

import java.util.Map;

public final class PromptParser {
    private PromptParser() {
    }

    public static PromptRequest parse(Map<String, Object> raw) {
        if (raw == null) {
            return null;
        }
        Object id = raw.get("requestId");
        Object kindName = raw.get("kind");
        Object message = raw.get("message");
        Object origin = raw.get("origin");
        Object label = raw.get("label");
        Object rawTaskId = raw.get("taskId");
        // The id must already be a String of 1 to 200 UTF-16 chars; a number or other type is
        // rejected rather than converted.
        if (!(id instanceof String) || ((String) id).isEmpty() || ((String) id).length() > 200) {
            return null;
        }
        // Message and origin must be strings but may be empty; label may be missing or null, and
        // only a non-string label rejects the request.
        if (!(message instanceof String) || !(origin instanceof String) || (label != null && !(label instanceof String))) {
            return null;
        }
        PromptKind kind;
        // The literal is on the left of each equals, so a missing or non-string kind skips every
        // branch and the request gives null.
        if ("confirm".equals(kindName)) {
            kind = PromptKind.NATIVE_CONFIRM;
        } else if ("handoff".equals(kindName)) {
            kind = PromptKind.HANDOFF;
        } else if ("review".equals(kindName)) {
            kind = PromptKind.REVIEW;
        } else {
            return null;
        }
        Long taskId = null;
        if (rawTaskId != null) {
            // Only Integer or Long pass, so a decoded 3.0 (Double) is rejected even though it is
            // whole.
            if (!(rawTaskId instanceof Integer) && !(rawTaskId instanceof Long)) {
                return null;
            }
            taskId = ((Number) rawTaskId).longValue();
            // Zero and negatives are rejected: -5 or 0 gives null, while 7 becomes taskId 7.
            if (taskId <= 0L) {
                return null;
            }
        }
        return new PromptRequest((String) id, taskId, (String) origin, kind, (String) message, (String) label);
    }
}
