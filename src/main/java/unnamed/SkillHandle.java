/*
 * A saved skill: its name and its directory relative to the engine's data directory
 * (skills/<name>). Answered as {kind: "saved", name, relativePath}.
 */
package unnamed;

public final class SkillHandle implements SkillResult {
    public final String name;
    public final String relativePath;

    public SkillHandle(String name) {
        this.name = name;
        this.relativePath = "skills/" + name;
    }
}
