/*
 * The save of one skill draft into the engine: its id, the skill it saves (taskSpec), where it
 * stands (phase) and, once it has ended, how (status: SavedName or an ErrorKind). The save runs on
 * the runtime's thread while draft requests read it, so every access holds the session's monitor.
 */
package unnamed;

import java.util.UUID;

public final class EditSession {
    public final String sessionId = UUID.randomUUID().toString().replace("-", "");
    public final SkillContent taskSpec;
    private EditState phase = EditState.STAGING;
    private SessionStatus status;

    public EditSession(SkillContent taskSpec) {
        this.taskSpec = taskSpec;
    }

    public final synchronized EditState phase() {
        return phase;
    }

    public final synchronized SessionStatus status() {
        return status;
    }

    /** Records how the save ended; the session is then finished. */
    public final synchronized void setStatus(SessionStatus status) {
        this.status = status;
        this.phase = EditState.FINISHED;
    }
}
