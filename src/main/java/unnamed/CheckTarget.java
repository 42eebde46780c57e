/*
 * What a CheckRunner checks (CheckAction's target).
 */
package unnamed;

public interface CheckTarget {
}
