/*
 * A prompt the Dart side asks the phone to present ("presentPrompt"): its request id, the task it
 * belongs to (none for the default task), who asks (origin) and what is shown.
 */
package unnamed;

public final class PromptRequest {
    public final String id;
    public final Long taskId;
    public final String origin;
    public final PromptKind kind;
    public final String message;
    public final String label;

    public PromptRequest(String id, Long taskId, String origin, PromptKind kind, String message, String label) {
        this.id = id;
        this.taskId = taskId;
        this.origin = origin;
        this.kind = kind;
        this.message = message;
        this.label = label;
    }
}
