/*
 * Marker of a skill specification, extended by SkillSpec.
 */
package unnamed;

public interface BaseSpec {
}
