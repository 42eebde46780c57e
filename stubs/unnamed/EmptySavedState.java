/*
 * Stand-in for androidx.customview's AbsSavedState.EMPTY_STATE (AndroidX customview isn't served): the
 * saved state of a view whose superclass saved nothing.
 */
package unnamed;

public final class EmptySavedState extends BaseSavedState {
    public static final EmptySavedState EMPTY = new EmptySavedState();

    public static final Creator<BaseSavedState> CREATOR = new SavedStateCreator(0);

    private EmptySavedState() {
    }
}
