/*
 * One step a CheckRunner tries on a target: the target and the step's code (0 to 3).
 */
package unnamed;

public final class CheckStep {
    public final CheckTarget target;
    public final int code;

    public CheckStep(CheckTarget target, int code) {
        this.target = target;
        this.code = code;
    }
}
