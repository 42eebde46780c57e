/*
 * Defers one call on a BackgroundDisplay as a no-argument function. caseId picks which
 * BackgroundDisplay static helper receives the stored function and display when invoke runs.
 */
package unnamed;

import io.github.taldafen.dsh_app.phone.background.BackgroundDisplay;

public final class BackgroundDisplayTask implements NoArgFunction {
    public final int caseId;
    public final NoArgFunction call;
    public final BackgroundDisplay display;

    public BackgroundDisplayTask(NoArgFunction function0, BackgroundDisplay backgroundDisplay, int i) {
        this.caseId = i;
        this.call = function0;
        this.display = backgroundDisplay;
    }

    @Override
    public final Object invoke() {
        int i = this.caseId;
        BackgroundDisplay backgroundDisplay = this.display;
        NoArgFunction function0 = this.call;
        switch (i) {
            case 0:
                return BackgroundDisplay.callOnDisplay(function0, backgroundDisplay);
            case 1:
                return BackgroundDisplay.callOnSurface(function0, backgroundDisplay);
            case 2:
                return BackgroundDisplay.callBlocking(function0, backgroundDisplay);
            // caseId 3 and any value outside 0 to 2 route to callAndRelease.
            default:
                return BackgroundDisplay.callAndRelease(function0, backgroundDisplay);
        }
    }

    /**
     * Shorthand constructor that fixes caseId to 2, so invoke always goes through callBlocking.
     */
    public BackgroundDisplayTask(NoArgFunction function0, BackgroundDisplay backgroundDisplay) {
        this.caseId = 2;
        this.display = backgroundDisplay;
        this.call = function0;
    }
}
