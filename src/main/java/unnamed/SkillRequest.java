/*
 * A validated installManagedSkill request: which engine snapshot it was made against (root, token,
 * generation), the managed skill it installs and the skill's files by relative path.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Set;

public final class SkillRequest {
    /** The skills the app manages in the runtime: its phone skill, served by the dsh-app-phone bridge. */
    public static final Set<String> ALLOWED_NAMES = Collections.singleton("dsh-app-phone");
    /** A relative path of plain segments; none starts with a dot, so none climbs out or hides. */
    public static final EncodingSpec PATH_PATTERN = new EncodingSpec("[A-Za-z0-9_][A-Za-z0-9._-]*(/[A-Za-z0-9_][A-Za-z0-9._-]*)*");

    private final String requestId;
    private final String expectedRoot;
    private final String expectedToken;
    private final long generation;
    private final String name;
    private final LinkedHashMap<String, String> files;

    public SkillRequest(String requestId, String expectedRoot, String expectedToken, long generation, String name,
            LinkedHashMap<String, String> files) {
        this.requestId = requestId;
        this.expectedRoot = expectedRoot;
        this.expectedToken = expectedToken;
        this.generation = generation;
        this.name = name;
        this.files = files;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getExpectedRoot() {
        return expectedRoot;
    }

    public String getExpectedToken() {
        return expectedToken;
    }

    public long getGeneration() {
        return generation;
    }

    public String getName() {
        return name;
    }

    public LinkedHashMap<String, String> getFiles() {
        return files;
    }
}
