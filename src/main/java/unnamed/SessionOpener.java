/*
 * Saves a skill into the engine's data directory (dataDir/skills/<name>): the writer fills a
 * staging directory named after the session, then, while the engine run is still current, the
 * staging directory is swapped in for the skill's directory. Answers SavedName(name), or null when
 * the run was replaced meanwhile (nothing is saved then).
 */
package unnamed;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class SessionOpener {
    private SessionOpener() {
    }

    public static SessionStatus open(File dataDir, String sessionId, Function1 writer, Function1 stillCurrent) {
        File skills = new File(dataDir, "skills");
        File staging = new File(skills, ".saving-" + sessionId);
        EngineUpgrade.deleteRecursively(staging);
        try {
            String name = (String) writer.invoke(staging);
            if (!Boolean.TRUE.equals(stillCurrent.invoke(null))) {
                return null;
            }
            File skillDir = new File(skills, name);
            File previous = new File(skills, ".previous-" + sessionId);
            EngineUpgrade.deleteRecursively(previous);
            if (skillDir.exists() && !skillDir.renameTo(previous)) {
                throw new IllegalStateException("could not move the saved skill aside");
            }
            if (!staging.renameTo(skillDir)) {
                throw new IllegalStateException("could not put the skill in place");
            }
            EngineUpgrade.deleteRecursively(previous);
            return new SavedName(name);
        } finally {
            EngineUpgrade.deleteRecursively(staging);
        }
    }
}
