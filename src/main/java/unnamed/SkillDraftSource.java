/*
 * Marker interface that adds no members to SourceMarker.
 */
package unnamed;

public interface SkillDraftSource extends SourceMarker {
}
