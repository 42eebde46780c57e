/*
 * The two steps a skill save session hands to SessionOpener. Kind 0 writes the session's skill
 * document as SKILL.md into the staging directory it is given and returns the skill's name; kind 1
 * tells whether the engine run the save was made for is still the current one.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import kotlin.jvm.functions.Function1;

public final class OperationCallback implements Function1<Object, Object> {
    public final DshController manager;
    public final EditSession editSession;
    public final RuntimeSession session;
    public final int kind;

    public OperationCallback(DshController manager, EditSession editSession, RuntimeSession session, int kind) {
        this.manager = manager;
        this.editSession = editSession;
        this.session = session;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object argument) {
        if (kind != 0) {
            return manager.isSessionCurrent(session);
        }
        File staging = (File) argument;
        SkillContent skill = editSession.taskSpec;
        if (!staging.mkdirs() && !staging.isDirectory()) {
            throw new IllegalStateException("could not create " + staging);
        }
        try (FileOutputStream out = new FileOutputStream(new File(staging, "SKILL.md"))) {
            out.write(skill.document.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return skill.name;
    }
}
