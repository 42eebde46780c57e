/*
 * The presentPrompt reply for a prompt that was never shown: no decision, nothing presented, and
 * why ("disabled", "stale", "busy").
 */
package unnamed;

import java.util.Map;

public final class ErrorReply {
    private ErrorReply() {
    }

    public static Map<String, Object> of(String reason) {
        return MapFactory.of(
                new EventEntry("decision", PromptDecision.UNAVAILABLE.wireName()),
                new EventEntry("presented", PromptPresented.NONE.wireName()),
                new EventEntry("reason", reason));
    }
}
