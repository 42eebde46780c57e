/*
 * Runs CheckAction's steps on a target: whether a step applied, and the result when no step is
 * asked for.
 */
package unnamed;

public interface CheckRunner {
    boolean tryApply(CheckTarget target, CheckStep step);

    Object fallback(CheckTarget target);
}
