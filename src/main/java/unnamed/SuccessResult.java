/*
 * A skill draft to show: answered as {kind: "shown", draft: ...}.
 */
package unnamed;

public final class SuccessResult implements EditOutcome {
    public final SkillDraftView view;

    public SuccessResult(SkillDraftView view) {
        this.view = view;
    }
}
