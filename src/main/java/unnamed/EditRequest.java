/*
 * An edit of a skill draft: the goal, the app prerequisites, one checkpoint per step and the new
 * order of the steps (their 1-based numbers in the recording).
 */
package unnamed;

import java.util.List;

public final class EditRequest {
    public final String goal;
    public final String prerequisites;
    public final List<String> checkpoints;
    public final List<Integer> stepOrder;

    public EditRequest(String goal, String prerequisites, List<String> checkpoints, List<Integer> stepOrder) {
        this.goal = goal;
        this.prerequisites = prerequisites;
        this.checkpoints = checkpoints;
        this.stepOrder = stepOrder;
    }
}
