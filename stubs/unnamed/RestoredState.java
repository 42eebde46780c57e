/*
 * Stand-in for an androidx.customview view's SavedState (AndroidX customview isn't served): the state
 * read back from a parcel.
 */
package unnamed;

import android.os.Parcel;

public final class RestoredState extends BaseSavedState {
    public static final Creator<BaseSavedState> CREATOR = new SavedStateCreator(1);

    public RestoredState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
