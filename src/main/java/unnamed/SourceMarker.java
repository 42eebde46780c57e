/*
 * Marker of a skill-draft source, extended by SkillDraftSource.
 */
package unnamed;

public interface SourceMarker {
}
