/*
 * How a skill-draft save session ended, such as SavedName for a saved skill.
 */
package unnamed;

public interface SessionStatus {
}
