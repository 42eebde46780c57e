/*
 * A skill document built from a recorded task: the task's id, the skill's name and its markdown.
 */
package unnamed;

public final class SkillContent implements SkillOutcome {
    public final long id;
    public final String name;
    public final String document;

    public SkillContent(long id, String name, String document) {
        this.id = id;
        this.name = name;
        this.document = document;
    }
}
